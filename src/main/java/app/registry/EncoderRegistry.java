/*
 * Looks up a ResourceEncoder for a resource class by scanning class-encoder pairs in list order,
 * under the instance lock.
 */
package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    public final List<EncoderEntry<?>> encoders = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public synchronized <Z> ResourceEncoder<Z> getEncoder(Class<Z> cls) {
        int size = encoders.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry<?> encoderEntry = encoders.get(i);
            // The first entry whose class equals cls or is a supertype of it wins, so an earlier
            // Object entry hides later subclass entries; with no match the result is null.
            if (encoderEntry.type.isAssignableFrom(cls)) {
                return (ResourceEncoder<Z>) encoderEntry.encoder;
            }
        }
        return null;
    }

    public static final class EncoderEntry<T> {
        public final Class<T> type;
        public final ResourceEncoder<T> encoder;

        public EncoderEntry(Class<T> cls, ResourceEncoder<T> resourceEncoder) {
            this.type = cls;
            encoder = resourceEncoder;
        }
    }
}

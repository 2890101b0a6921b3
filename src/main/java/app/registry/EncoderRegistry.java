package app.registry;

import app.option.k_2;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    public final List<EncoderEntry<?>> encoders = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public synchronized <Z> k_2<Z> getEncoder(Class<Z> cls) {
        int size = encoders.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry<?> encoderEntry = encoders.get(i);
            if (encoderEntry.type.isAssignableFrom(cls)) {
                return (k_2<Z>) encoderEntry.encoder;
            }
        }
        return null;
    }

    public static final class EncoderEntry<T> {
        public final Class<T> type;
        public final k_2<T> encoder;

        public EncoderEntry(Class<T> cls, k_2<T> resourceEncoder) {
            this.type = cls;
            encoder = resourceEncoder;
        }
    }
}

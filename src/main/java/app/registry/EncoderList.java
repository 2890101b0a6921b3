package app.registry;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderList {
    public final List<ListEntry<?>> entries = new ArrayList<>();

    /**
     * Pairs a class with its Encoder; entries stay in insertion order and nothing here removes
     * duplicates.
     */
    public static final class ListEntry<T> {
        public final Class<T> type;
        public final Encoder<T> encoder;

        public ListEntry(Class<T> cls, Encoder<T> cls2) {
            this.type = cls;
            this.encoder = cls2;
        }
    }
}

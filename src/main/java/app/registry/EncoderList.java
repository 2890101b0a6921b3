package app.registry;

import app.option.d_2;

import java.util.ArrayList;
import java.util.List;

public class EncoderList {
    public final List<ListEntry<?>> entries = new ArrayList<>();

    /**
     * Pairs a class with its d_2; entries stay in insertion order and nothing here removes
     * duplicates.
     */
    public static final class ListEntry<T> {
        public final Class<T> type;
        public final d_2<T> encoder;

        public ListEntry(Class<T> cls, d_2<T> cls2) {
            this.type = cls;
            this.encoder = cls2;
        }
    }
}

/*
 * Keeps decoder entries grouped into named buckets, with the names held in a list in the order
 * they were first requested. getTranscoders creates a bucket on demand and hands back its live
 * list for callers to fill. getResourceClasses walks the buckets in that order to collect the
 * distinct output classes reachable from an input type. Both methods lock the same instance, so
 * bucket creation and lookup don't interleave.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TranscoderRegistry {
    public final List<String> bucketNames = new ArrayList<>();
    public final Map<String, List<TranscoderEntry<?, ?>>> bucketEntries = new HashMap<>();

    // Registers the bucket on first use and returns its entry list, creating it if needed
    public final synchronized List<TranscoderEntry<?, ?>> getTranscoders(String s) {
        // The contains check keeps each name once in bucketNames however often it is requested, so
        // getResourceClasses visits every bucket only once.
        if (!bucketNames.contains(s)) {
            bucketNames.add(s);
        }
        List<TranscoderEntry<?, ?>> list = bucketEntries.get(s);
        if (list == null) {
            list = new ArrayList<>();
            bucketEntries.put(s, list);
        }
        return list;
    }

    public static class TranscoderEntry<T, R> {
        public final Class<T> fromType;
        public final Class<R> toType;
        public final ResourceDecoder<T, R> decoder;

        public TranscoderEntry(Class<T> cls, Class<R> cls2, ResourceDecoder<T, R> resourceDecoder) {
            this.fromType = cls;
            this.toType = cls2;
            this.decoder = resourceDecoder;
        }

        /**
         * True when cls can be fed to the decoder (fromType is cls or a supertype) and the output
         * is usable as cls2 (toType is cls2 or a subtype); e.g. fromType Object and toType String
         * match the pair InputStream, CharSequence.
         */
        public boolean handles(Class<?> cls, Class<?> cls2) {
            return fromType.isAssignableFrom(cls) && cls2.isAssignableFrom(toType);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T, R> List<Class<R>> getResourceClasses(Class<T> cls, Class<R> cls2) {
        ArrayList<Class<R>> arrayList = new ArrayList<>();
        for (String str : bucketNames) {
            List<TranscoderEntry<?, ?>> list = bucketEntries.get(str);
            if (list == null) {
                continue;
            } else {
                for (TranscoderEntry<?, ?> transcoderEntry : list) {
                    if (transcoderEntry.handles(cls, cls2)) {
                        // Skips classes already collected from an earlier entry or bucket, so each
                        // output class appears once, in first-found order.
                        if (!arrayList.contains(transcoderEntry.toType)) {
                            arrayList.add((Class<R>) transcoderEntry.toType);
                        }
                    }
                }
                continue;
            }
        }
        return arrayList;
    }
}

/*
 * Holds per-request overrides of Option values and serves as a cache Key, feeding each override
 * into a digest through its option's updater.
 */
package app.option;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.security.MessageDigest;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {

    /**
     * Keys compare by option key string only, so putting a second Option with the same key
     * replaces the value stored under the first.
     */
    public final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            Option<?> option = values.keyAt(i);
            Object value = values.valueAt(i);
            Option.CacheKeyUpdater updater = option.updater;
            // The key bytes are computed once and cached on the option.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.UTF8_CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    public <T> T get(Option<T> option) {
        // The indexOfKey check tells a stored null apart from an absent option: a stored null
        // returns null, while an absent option returns its default value.
        return values.indexOfKey(option) >= 0 ? (T) values.getOrDefault(option, null) : option.value;
    }

    public void putAll(Options other) {
        // Entries from other overwrite entries here that have the same key; other itself is not
        // modified.
        values.putAll((SimpleArrayMap<Option<?>, Object>) other.values);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}

/*
 * A named, typed setting with a default value and a hook that writes its value into a cache-key
 * digest. Identity comes from the key string alone, so Options can use an Option as a map key.
 * keyBytes is filled on first use by Options.updateDigest and reused on later calls.
 */
package app.option;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Objects;

public final class Option<T> {
    /**
     * 创建带有给定默认值的{Option}的实例。使用此工厂创建{Option}的实例时，
     * 对{Option}消耗的任何缓存键计算都将忽略所提供的值。
     */
    public static <T> Option<T> of(
            String key, T defaultValue) {
        return new Option<T>(key, defaultValue, Option.<T>emptyUpdater());
    }

    public interface CacheKeyUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    public final String key;
    public final T value;
    public final CacheKeyUpdater<T> updater;
    /**
     * Being volatile, a byte array cached by one thread is visible to others; two threads that
     * race may both compute it, and they produce equal bytes.
     */
    public volatile byte[] keyBytes;

    public static final CacheKeyUpdater<Object> EMPTY_UPDATER =
            new CacheKeyUpdater<Object>() {
                @Override
                public void update(
                        byte[] keyBytes, Object value, MessageDigest messageDigest) {
                    // Do nothing.
                }
            };

    @SuppressWarnings("unchecked")
    private static <T> CacheKeyUpdater<T> emptyUpdater() {
        // One untyped instance serves every T; the unchecked cast holds because this updater never
        // reads its value.
        return (CacheKeyUpdater<T>) EMPTY_UPDATER;
    }

    public Option(
            String key, T value, CacheKeyUpdater<T> keyUpdater) {
        // TextUtils.isEmpty rejects both null and "", so every Option has a key that equals and
        // hashCode can use.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }

        this.key = key;
        this.value = value;
        this.updater = Objects.requireNonNull(keyUpdater, "Argument must not be null");
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            // Value and updater are ignored here, so Option.of("k", 1) equals Option.of("k", 2).
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='"
                + key
                + '\''
                + '}';
    }
}

/*
 * Computes a value on first request by running a stored initializer once under a lock, caches it
 * in a volatile field, and serves later reads without locking. Serialization writes an
 * InitializedValue holding the forced value instead of this object.
 */
package core;

import androidx.annotation.NonNull;

import app.function.types.Function0;

import util.HashUtil;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
    public Function0<? extends T> initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(Function0 initializer, Object lock, int def_mark) {
        this.initializer = initializer;
        this.value = HashUtil.UNINITIALIZED;
        // A null lock makes the instance lock on itself.
        this.lock = lock != null ? lock : this;
    }

    @NonNull
    @Override
    public String toString() {
        // Shows the value only when it is already set, so calling toString never runs the
        // initializer.
        boolean init = (value != HashUtil.UNINITIALIZED);
        return init != false ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    @NonNull
    private final Object writeReplace() {
        return new InitializedValue(getValue());
    }

    @Override
    public T getValue() {
        Object current = value;
        Object uninitialized = HashUtil.UNINITIALIZED;
        if (current != uninitialized) {
            return (T) current;
        }
        Object result;
        // checked again under the lock so the initializer runs only once
        synchronized (lock) {
            result = this.value;
            if (result == uninitialized) {
                Function0<? extends T> f = initializer;
                Intrinsics.checkNotNull(f);
                result = f.invoke();
                this.value = result;
                // Clearing the initializer after success lets it be collected; if invoke throws,
                // value stays uninitialized and the initializer is kept, so the next getValue
                // tries again.
                initializer = null;
            }
        }
        return (T) result;
    }
}

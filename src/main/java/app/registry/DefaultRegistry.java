package app.registry;

import c3.j_2;
import c3.s_2;

import i8.r_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import s.a_2;
import w3.k_2;

public class DefaultRegistry {
    // Placeholder built over Object types with a single empty decode step
    public static final s_2<?, ?, ?> EMPTY_PATH;
    public final a_2<k_2, s_2<?, ?, ?>> cache = new a_2<>();
    /**
     * Holds a single k_2 that can be read or swapped atomically without locking the registry.
     */
    public final AtomicReference<k_2> keyRef = new AtomicReference<>();

    static {
        // Built once when the class loads, so every caller shares this one instance.
        EMPTY_PATH = new s_2<>(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(
                new j_2<>(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.emptyList(),
                    new r_2(),
                    null)),
            null);
    }
}

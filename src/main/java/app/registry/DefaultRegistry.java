package app.registry;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class DefaultRegistry {
    // Placeholder built over Object types with a single empty decode step
    public static final LoadPath<?, ?, ?> EMPTY_PATH;
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
    /**
     * Holds a single MultiClassKey that can be read or swapped atomically without locking the registry.
     */
    public final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

    static {
        // Built once when the class loads, so every caller shares this one instance.
        EMPTY_PATH = new LoadPath<>(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(
                new DecodePath<>(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.emptyList(),
                    new UnitTranscoder(),
                    null)),
            null);
    }
}

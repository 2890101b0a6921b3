package app.option;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

/**
 * Interface for a resource transformation.
 *
 * @param <T> The type of resource data that will be transformed.
 */
public interface Transformation<T> extends Key {

    /**
     * @param context   Any context.
     * @param resource  The {@link Resource} to transform.
     * @param outWidth  The ideal width of the output resource.
     * @param outHeight The ideal height of the output resource.
     * @return The transformed {@link Resource}.
     */
    Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}

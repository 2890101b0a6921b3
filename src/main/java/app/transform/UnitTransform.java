/*
 * A Glide transformation that returns each resource unchanged. IDENTITY is a single shared
 * instance, and because nothing is written to the digest, the transformation adds nothing to disk
 * cache keys.
 */
package app.transform;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class UnitTransform<T> implements Transformation<T> {
  public static final Transformation<?> IDENTITY = new UnitTransform<>();

  @Override
  public Resource<T> transform(
      Context context, Resource<T> resource, int outWidth, int outHeight) {
    return resource;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }
}

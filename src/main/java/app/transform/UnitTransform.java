package app.transform;

import app.option.l_2;

import android.content.Context;

import c3.u_2;

import java.security.MessageDigest;

public final class UnitTransform<T> implements l_2<T> {
  public static final l_2<?> IDENTITY = new UnitTransform<>();

  @Override
  public u_2<T> b(
      Context context, u_2<T> resource, int outWidth, int outHeight) {
    return resource;
  }

  @Override
  public void a(MessageDigest messageDigest) {
    // Do nothing.
  }
}

/*
 * Null guard: throws a bare NullPointerException on null, otherwise returns the argument for
 * inline use.
 */
package com.quaravex.multitype;

import android.support.annotation.NonNull;

public final class Preconditions {

  public static @NonNull <T> T checkNotNull(@NonNull T obj) {
    if (obj == null) {
      throw new NullPointerException();
    }
    return obj;
  }

  private Preconditions() {}
}

package com.quaravex.multitype;

import android.support.annotation.NonNull;

/**
 * Last step of a one-to-many registration: the binder for each item is then chosen either by index
 * or by binder class.
 */
public interface OneToManyEndpoint<T> {

  /**
   * Sets the callback that will return an index for data.
   *
   * @param linker callback the item's class to the corresponding {@link ItemViewBinder}.
   */
  void withLinker(@NonNull Linker<T> linker);

  /**
   * Sets the callback that will return the {@link ItemViewBinder} class for data.
   *
   * @param classLinker callback the item's class to the corresponding {@link ItemViewBinder}.
   */
  void withClassLinker(@NonNull ClassLinker<T> classLinker);
}

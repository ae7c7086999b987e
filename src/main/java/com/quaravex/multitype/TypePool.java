package com.quaravex.multitype;

import android.support.annotation.NonNull;

/**
 * Entries are addressed by position, and one position gives the same entry's class, binder and
 * linker through getClass, getItemViewBinder and getLinker. firstIndexOf returns the earliest
 * position when a class appears more than once.
 */
public interface TypePool {

  /**
   * Returns current element count.
   *
   * @return the number of the registered elements.
   */
  int size();

  /**
   * Returns the element with the given position.
   *
   * @return the {@link ItemViewBinder}.
   */
  @NonNull ItemViewBinder<?, ?> getItemViewBinder(int position);

  /**
   * Returns the class of the element.
   *
   * @return the class.
   */
  @NonNull Class<?> getClass(int position);

  /**
   * Register a type to current instance.
   *
   * @param clazz the class of view.
   * @param binder how to render the view.
   * @param linker which will use to index the view.
   */
  <T> void register(@NonNull Class<? extends T> clazz,
      @NonNull ItemViewBinder<T, ?> binder,
      @NonNull Linker<T> linker);

  /**
   * Returns the first index of class.
   *
   * @return the index.
   */
  int firstIndexOf(@NonNull Class<?> clazz);

  /**
   * Deletes the specified class from this pool. Returns true if an element was removed.
   *
   * @return whether the class was present in the pool
   */
  boolean unregister(@NonNull Class<?> clazz);

  /**
   * Returns the linker at the given position.
   *
   * @param position the position of the element
   */
  @NonNull Linker<?> getLinker(int position);
}

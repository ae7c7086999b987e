package com.quaravex.multitype;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

/**
 * Picks a view type for one item; the returned index must never be negative.
 */
public interface Linker<T> {

  /**
   * Index the type of view.
   *
   * @param position the position of data in the list.
   * @param t        the data from the items for a position.
   * @return the index of type.
   */
  @IntRange(from = 0) int index(int position, @NonNull T t);
}

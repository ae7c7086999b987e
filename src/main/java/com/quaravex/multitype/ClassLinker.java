package com.quaravex.multitype;

import android.support.annotation.NonNull;

/**
 * Chooses the item's binder by the binder's class rather than by a numeric index.
 */
public interface ClassLinker<T> {

  /**
   * Index the class of view.
   *
   * @param position the position of data in the list.
   * @param t        the data from the items for a position.
   * @return the class type of {@link ItemViewBinder}.
   */
  @NonNull Class<? extends ItemViewBinder<T, ?>> index(int position, @NonNull T t);
}

package com.quaravex.multitype;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

public interface OneToManyFlow<T> {

  /**
   * To many implementations of {@link ItemViewBinder}.
   *
   * @param itemViewBinders the implementations of {@link ItemViewBinder}.
   * @return the endpoint of the builder.
   */
  @CheckResult @NonNull OneToManyEndpoint<T> to(@NonNull ItemViewBinder<T, ?>... itemViewBinders);
}

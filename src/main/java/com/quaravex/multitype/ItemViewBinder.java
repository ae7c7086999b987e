package com.quaravex.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Creates and binds the rows of one item type for {@link MultiTypeAdapter}.
 *
 * @param <T>  the item type this binder shows.
 * @param <VH> the view holder it creates.
 */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

  @NonNull
  protected abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

  protected abstract void onBindViewHolder(@NonNull VH holder, @NonNull T item);
}

package com.quaravex.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.quaravex.multitype.Preconditions.checkNotNull;

/**
 * RecyclerView adapter over a mixed item list. Each item's class picks its registered
 * {@link ItemViewBinder}; the position of that registration in the type pool is the view type.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<?> items;
  private final TypePool typePool;

  public MultiTypeAdapter() {
    this.items = Collections.emptyList();
    this.typePool = new ListTypePool();
  }

  /**
   * Registers the binder for one item class. A class registered again replaces its earlier binder.
   */
  public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder) {
    checkNotNull(clazz);
    checkNotNull(binder);
    typePool.unregister(clazz);
    typePool.register(clazz, binder, new Linker<T>() {
      @Override
      public int index(int position, @NonNull T t) {
        return 0;
      }
    });
  }

  /**
   * The list is kept, not copied: later changes to it show after a notify call.
   */
  public void setItems(@NonNull List<?> items) {
    checkNotNull(items);
    this.items = items;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    Object item = items.get(position);
    int index = typePool.firstIndexOf(item.getClass());
    if (index == -1) {
      throw new IllegalStateException("No ItemViewBinder registered for " + item.getClass().getName());
    }
    @SuppressWarnings("unchecked")
    Linker<Object> linker = (Linker<Object>) typePool.getLinker(index);
    return index + linker.index(position, item);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ItemViewBinder<?, ?> binder = typePool.getItemViewBinder(viewType);
    return binder.onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ItemViewBinder<Object, RecyclerView.ViewHolder> binder =
        (ItemViewBinder<Object, RecyclerView.ViewHolder>) typePool.getItemViewBinder(holder.getItemViewType());
    binder.onBindViewHolder(holder, items.get(position));
  }

  /**
   * Registrations kept in three parallel lists, one entry per position.
   */
  private static class ListTypePool implements TypePool {
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();
    private final List<Linker<?>> linkers = new ArrayList<>();

    @Override
    public int size() {
      return classes.size();
    }

    @NonNull
    @Override
    public ItemViewBinder<?, ?> getItemViewBinder(int position) {
      return binders.get(position);
    }

    @NonNull
    @Override
    public Class<?> getClass(int position) {
      return classes.get(position);
    }

    @Override
    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder,
        @NonNull Linker<T> linker) {
      classes.add(checkNotNull(clazz));
      binders.add(checkNotNull(binder));
      linkers.add(checkNotNull(linker));
    }

    /**
     * An exact class match comes first; otherwise the first registered superclass of it.
     */
    @Override
    public int firstIndexOf(@NonNull Class<?> clazz) {
      int index = classes.indexOf(clazz);
      if (index != -1) {
        return index;
      }
      for (int i = 0; i < classes.size(); i++) {
        if (classes.get(i).isAssignableFrom(clazz)) {
          return i;
        }
      }
      return -1;
    }

    @Override
    public boolean unregister(@NonNull Class<?> clazz) {
      boolean removed = false;
      int index;
      while ((index = classes.indexOf(clazz)) != -1) {
        classes.remove(index);
        binders.remove(index);
        linkers.remove(index);
        removed = true;
      }
      return removed;
    }

    @NonNull
    @Override
    public Linker<?> getLinker(int position) {
      return linkers.get(position);
    }
  }
}

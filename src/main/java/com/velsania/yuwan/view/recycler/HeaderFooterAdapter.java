package com.velsania.yuwan.view.recycler;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.velsania.yuwan.presenter.CardPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose data rows are followed by footer rows. Footers get their own view types, above
 * any data view type, and are never part of the data list.
 */
public abstract class HeaderFooterAdapter<T> extends ExtendRecyclerView.Adapter<T> {
  /**
   * Footer i has view type FOOTER_VIEW_TYPE + i; data view types must stay below it.
   */
  private static final int FOOTER_VIEW_TYPE = 0x40000000;

  private final List<ViewData> footers = new ArrayList<>();

  protected abstract CardPresenter onCreateDataViewPresenter(ViewGroup parent, int viewType);

  protected abstract int getDataItemViewType(int position);

  /**
   * Footers show in the order they were added.
   */
  public void addFooter(ViewData footer) {
    footers.add(footer);
    notifyItemInserted(getDataCount() + footers.size() - 1);
  }

  public T getDataItem(int position) {
    return data.get(position);
  }

  /**
   * Inserts after the last data row, so the item lands before the footers.
   */
  @Override
  public boolean appendData(T item) {
    return insertData(getDataCount(), item);
  }

  @Override
  public int getItemCount() {
    return getDataCount() + footers.size();
  }

  @Override
  public int getItemViewType(int position) {
    if (position < getDataCount()) {
      return getDataItemViewType(position);
    }
    return FOOTER_VIEW_TYPE + position - getDataCount();
  }

  @Override
  protected CardPresenter onCreateViewPresenter(ViewGroup parent, int viewType) {
    if (viewType >= FOOTER_VIEW_TYPE) {
      ViewData footer = footers.get(viewType - FOOTER_VIEW_TYPE);
      footer.presenter = footer.createPresenter(parent);
      return footer.presenter;
    }
    return onCreateDataViewPresenter(parent, viewType);
  }

  @Override
  public void onBindViewHolder(ExtendRecyclerView.ViewHolder holder, int position) {
    if (position < getDataCount()) {
      super.onBindViewHolder(holder, position);
    } else {
      viewHolders.add(holder);
      holder.presenter.bind(footers.get(position - getDataCount()).data);
    }
  }

  /**
   * A full-span footer takes a whole row of a staggered grid.
   */
  @Override
  public void onViewAttachedToWindow(ExtendRecyclerView.ViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    int position = holder.getLayoutPosition();
    if (position >= getDataCount() && position < getItemCount()) {
      ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
      if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
        ((StaggeredGridLayoutManager.LayoutParams) lp)
            .setFullSpan(footers.get(position - getDataCount()).fullSpan);
      }
    }
  }

  /**
   * One extra row: createPresenter builds its view, and the object given to setData is what its
   * presenter binds.
   */
  public static abstract class ViewData {
    private final boolean fullSpan;
    private Object data;
    private CardPresenter presenter;

    public ViewData(boolean fullSpan) {
      this.fullSpan = fullSpan;
    }

    public abstract CardPresenter createPresenter(ViewGroup parent);

    /**
     * Once the row has a view, the new data is bound to it at once.
     */
    public void setData(Object data) {
      this.data = data;
      if (presenter != null) {
        presenter.bind(data);
      }
    }
  }
}

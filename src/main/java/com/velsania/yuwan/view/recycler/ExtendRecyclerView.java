/*
 * Extends RecyclerView with a holder that wraps a CardPresenter and an adapter base that keeps a
 * list of models and binds each one to its holder's presenter. Subclasses create presenters
 * through onCreateViewPresenter. Edit helpers change the list and then send the matching notify
 * call, and each position goes through mapPosition first. Every bound holder is tracked so that
 * recycleAllViews can unbind all of their presenters at once.
 */
package com.velsania.yuwan.view.recycler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import com.velsania.yuwan.presenter.CardPresenter;
import com.velsania.yuwan.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExtendRecyclerView extends RecyclerView {
  public ExtendRecyclerView(Context context) {
    super(context);
  }

  public ExtendRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ExtendRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * The item view is the presenter's view, and the presenter is kept here so the adapter can bind
   * and unbind models.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
    public final CardPresenter presenter;
    public ViewHolder(CardPresenter presenter) {
      super(presenter.view);
      this.presenter = presenter;
    }
  }

  public static abstract class Adapter<T> extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Null until setData or the first successful insert; the count methods treat null as zero
     * items.
     */
    protected List<T> data;
    /**
     * Holders are added on every bind and are not removed on recycle; only recycleAllViews clears
     * this set, and the set keeps a rebound holder from being stored twice.
     */
    protected final Set<ViewHolder> viewHolders = new HashSet<>();
    protected abstract CardPresenter onCreateViewPresenter(ViewGroup parent, int viewType);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ViewHolder(onCreateViewPresenter(parent, viewType));
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
      super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
      super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      // Records the holder so that recycleAllViews can reach it later.
      viewHolders.add(holder);
      T model = data.get(position);
      holder.presenter.bind(model);
    }

    @Override
    public int getItemCount() {
      return data == null ? 0 : data.size();
    }

    public int getDataCount() {
      return data == null ? 0 : data.size();
    }

    /**
     * Runs onViewRecycled on each tracked holder, which unbinds its presenter, including holders
     * still on screen, then empties the set.
     */
    public void recycleAllViews() {
      Log.d("SubList", "Destroy view holders " + this + ", size is " + viewHolders.size());
      for (ViewHolder holder : viewHolders) {
        onViewRecycled(holder);
      }
      viewHolders.clear();
    }

    @Override
    public void onViewRecycled(final ViewHolder holder) {
      super.onViewRecycled(holder);
      if (holder != null && holder.presenter != null) {
        holder.presenter.unbind();
      }
    }

    /**
     * Copies into a new ArrayList, so later edits here do not touch the caller's list; a full
     * refresh is sent, and the result is always true.
     */
    public boolean setData(List<T> newData) {
      data = new ArrayList<>(newData);
      notifyDataSetChanged();
      return true;
    }

    /**
     * getDataCount and getItemCount both return the list size in this class, so both append
     * overloads insert at the end.
     */
    public boolean appendData(List<T> newData) {
      return insertData(getDataCount(), newData);
    }

    public boolean appendData(T data) {
      return insertData(getItemCount(), data);
    }

    /**
     * Rejects a null item. Positions from 0 up to size are allowed, and size means appending: with
     * 3 items, position 3 adds a fourth and notifies position mapPosition(3).
     */
    public final boolean insertData(int position, T item) {
      if (item == null) {
        return false;
      }
      if (data == null) {
        data = new ArrayList<>();
      }

      if (position >= 0 && position <= data.size()) {
        data.add(position, item);
        notifyItemInserted(mapPosition(position));
        return true;
      }
      return false;
    }

    public final boolean insertData(int position, List<T> newData) {
      // An empty list is rejected without creating data or sending a notice.
      if (CollectionUtil.isEmpty(newData)) {
        return false;
      }
      if (data == null) {
        data = new ArrayList<>();
      }

      if (position >= 0 && position <= data.size()) {
        data.addAll(position, newData);
        // notifyItemRangeInserted can throw IllegalStateException while RecyclerView is laying out
        // or scrolling; the data change is kept either way, and the notice then follows once that
        // pass is over.
        final int start = mapPosition(position), count = newData.size();
        try{
          notifyItemRangeInserted(start, count);
        }catch (IllegalStateException e){
          e.printStackTrace();
          // The retry runs later on the main looper with the start and count captured here, so it
          // still describes this insert even if the list changes again in between.
          new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
              notifyItemRangeInserted(start, count);
            }
          });
        }
        return true;
      } else {
        return false;
      }
    }

    /**
     * indexOf matches by equals and removes only the first match; an absent item gives -1 and
     * returns false.
     */
    public final boolean removeData(T item) {
      if (data == null) {
        return false;
      }
      int position = data.indexOf(item);
      if (position >= 0 && position < data.size()) {
        data.remove(position);
        notifyItemRemoved(mapPosition(position));
        return true;
      } else {
        return false;
      }
    }

    /**
     * Removes the half-open range from position to position plus count. For example, with 5 items,
     * position 1 and count 2, the items at 1 and 2 go, 3 items remain, and the notice covers (1,
     * 2).
     */
    public final boolean removeRangeData(int position, int count) {
      if (data == null) {
        return false;
      }

      if (position >= 0 && position + count <= data.size()) {
        List<T> before = data.subList(0, position);
        List<T> after = data.subList(position + count, data.size());
        // Builds a new list because before and after are views backed by the old list.
        data = new ArrayList<>(before);
        data.addAll(after);
        notifyItemRangeRemoved(mapPosition(position), count);
        return true;
      } else {
        return false;
      }
    }

    /**
     * Rejects positions outside 0 to size minus 1.
     */
    public final boolean updateData(int position, T item) {
      if (data == null || position < 0 || position >= data.size()) {
        return false;
      }

      // Compares references, so the same instance is not set again, but the change notice below is
      // still sent; an item changed in place still gets rebound.
      if (data.get(position) != item) {
        data.set(position, item);
      }
      notifyItemChanged(mapPosition(position));
      return true;
    }

    /**
     * The range must fit inside the current list: with 5 items, position 3 allows at most 2 new
     * items.
     */
    public final boolean updateDataRange(int position, List<T> newData) {
      if (data == null || position < 0 || (newData.size() + position) > data.size()) {
        return false;
      }

      for (int i = 0; i < newData.size(); i++) {
        if (data.get(position + i) != newData.get(i)) {
          data.set(position + i, newData.get(i));
        }
      }
      notifyItemRangeChanged(mapPosition(position), newData.size());
      return true;
    }

    /**
     * Every notify call passes through this, and it returns the list index unchanged here; a
     * subclass can override it to shift list indices to other adapter positions.
     */
    protected int mapPosition(int position) {
      return position;
    }

    /**
     * Returns the adapter's live list, not a copy, or null before any data is set.
     */
    public List<T> getData() {
      return data;
    }
  }
}

/*
 * Sets item spacing for a RecyclerView from three dimensions, which the constructor reads once
 * from the app context. getItemOffsets looks up the item's adapter position and view type, then
 * hands off to offsetItemView, which subclasses override for other layouts. By default the first
 * item gets the top margin, later items get the normal margin above them, both sides get the
 * normal margin, and only the last item gets a bottom margin.
 */
package com.velsania.yuwan.view.recycler;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsania.yuwan.R;
import com.velsania.yuwan.config.GlobalConfig;

public class YuwanItemDecoration extends RecyclerView.ItemDecoration {
  protected int topMargin;
  protected int normalMargin;
  protected int smallMargin;

  public YuwanItemDecoration() {
    Resources res = GlobalConfig.getAppContext().getResources();
    topMargin = res.getDimensionPixelOffset(R.dimen.list_top_margin);
    normalMargin = res.getDimensionPixelOffset(R.dimen.list_normal_margin);
    smallMargin = res.getDimensionPixelOffset(R.dimen.list_1dp_margin);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // A view with no adapter position yields a negative value, and then no offsets are set.
    int position = parent.getChildAdapterPosition(view);
    if (position < 0 || position > parent.getAdapter().getItemCount()) {
      return;
    }
    int viewType = parent.getAdapter().getItemViewType(position);
    offsetItemView(outRect, view, parent, state, viewType, position);
  }

  protected void offsetItemView(Rect outRect, View view, RecyclerView parent, RecyclerView.State state,
    int viewType, int position) {
    int top = getDividerHeight(position),
      bottom = 0;
    // With 4 items, item 0 gets topMargin above it, items 1 to 3 get normalMargin above, and item
    // 3 also gets normalMargin below.
    if (position == parent.getAdapter().getItemCount() - 1) {
      bottom = normalMargin;
    }
    outRect.set(getDividerWidth(), top, getDividerWidth(), bottom);
  }

  protected int getDividerHeight(int position) {
    return (position == 0) ? topMargin : normalMargin;
  }

  protected int getDividerWidth() {
    return normalMargin;
  }
}

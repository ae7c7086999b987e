/*
 * Gives every item, whatever its position or type, normalMargin on top and half of normalMargin on
 * each side, with no bottom margin; the halves of two neighbouring items add up to one normal gap.
 */
package com.velsania.yuwan.view.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class YuwanPinterestItemDecoration extends YuwanItemDecoration {
  @Override
  protected void offsetItemView(Rect outRect, View view, RecyclerView parent, RecyclerView.State state,
    int viewType, int position) {
    // Integer halving drops an odd pixel: a 15 px margin gives 7 on each side.
    int top = normalMargin,
      left = normalMargin / 2,
      right = normalMargin / 2,
      bottom = 0;
    outRect.set(left, top, right, bottom);
  }
}

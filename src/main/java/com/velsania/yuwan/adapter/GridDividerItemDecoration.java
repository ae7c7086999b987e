/*
 * Reserves the right and bottom gaps of each cell in getItemOffsets and paints them with one Paint
 * in onDraw. Both methods decide by the item's adapter position, the span count of the
 * GridLayoutManager and the adapter's item count. The row and column math treats each item as one
 * span, filling the rows left to right. With another layout manager the span count is 1, so the
 * grid acts as a single column with no right gaps.
 */
package com.velsania.yuwan.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps of dividerWidth pixels between the cells of a grid, painted in color: to the right of every
 * cell but the last column and below every cell but the last row.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int dividerWidth;
    /**
     * The paint is filled with the constructor's color and shared by every rectangle drawn.
     */
    private final Paint paint = new Paint();

    public GridDividerItemDecoration(int dividerWidth, int color) {
        this.dividerWidth = dividerWidth;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        // With 3 columns, positions 2, 5 and 8 are in the last column and get no right gap.
        int right = isLastColumn(position, spanCount) ? 0 : dividerWidth;
        int bottom = isLastRow(position, spanCount, itemCount) ? 0 : dividerWidth;
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (!isLastColumn(position, spanCount)) {
                // The right strip reaches dividerWidth below the cell, so it also fills the corner
                // where a right gap and a bottom gap meet.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerWidth,
                        child.getBottom() + dividerWidth, paint);
            }
            if (!isLastRow(position, spanCount, itemCount)) {
                // The bottom strip covers only the cell's width; the corner is left to the right
                // strip.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(),
                        child.getBottom() + dividerWidth, paint);
            }
        }
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // Any other layout manager counts as one column, so every cell is in the last column.
        return 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        // (position + 1) % spanCount is 0 at the end of each row: with 3 columns, positions 2 and
        // 5 give 0.
        return (position + 1) % spanCount == 0;
    }

    /**
     * With 4 columns and 10 items, items 8 and 9 make the last row.
     */
    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // The last row holds the remainder, or a full row when the items divide evenly: 9 items in
        // 3 columns give 9 - 3 = 6, so positions 6 to 8 form the last row.
        int lastRowStart = itemCount - (itemCount % spanCount == 0 ? spanCount : itemCount % spanCount);
        return position >= lastRowStart;
    }
}

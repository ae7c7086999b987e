/*
 * Reserves a gap after every item but the last in getItemOffsets and paints the drawable into that
 * gap in onDraw. Both methods use the same position test, so the painted area matches the reserved
 * space. Orientation is compared with LinearLayoutManager.VERTICAL, and any other value is treated
 * as horizontal.
 */
package com.velsania.yuwan.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable between the rows of a linear list: below each row but the last for VERTICAL
 * (1), to the right of each column but the last for HORIZONTAL (0). The gap is the drawable's
 * intrinsic height (or width).
 */
public class DividerLinearItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int orientation;

    public DividerLinearItemDecoration(Context context, int orientation, int drawableId) {
        this.orientation = orientation;
        // The drawable is loaded once; its intrinsic height or width sets how thick the gap is.
        this.divider = ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // state.getItemCount counts the adapter's items, so with 5 items positions 0 to 3 get a
        // gap and 4 does not; a view without an adapter position gets no gap.
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int lastPosition = state.getItemCount() - 1;
        // Only attached children are visited, so dividers are painted for the rows on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= lastPosition) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider starts below the child's bottom margin, where the reserved gap
                // begins: a child bottom of 200, a margin of 8 and a height of 2 paint 208 to 210.
                int top = child.getBottom() + lp.bottomMargin;
                // Horizontally the divider spans the list inside its left and right padding.
                divider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + lp.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(),
                        left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}

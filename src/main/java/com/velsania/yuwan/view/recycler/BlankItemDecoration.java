/*
 * Adds nothing of its own, so items keep ItemDecoration's default zero offsets.
 */
package com.velsania.yuwan.view.recycler;

import android.support.v7.widget.RecyclerView;

public class BlankItemDecoration extends RecyclerView.ItemDecoration {
}

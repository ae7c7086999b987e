/*
 * Turns the base list into a two-column vertical staggered grid with its own item decoration.
 * After the view exists, it pads the RecyclerView left and right by half of list_normal_margin.
 * The padding is set in onViewCreated, which runs after onCreateView has bound recyclerView.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.velsania.yuwan.R;
import com.velsania.yuwan.YuwanApplication;
import com.velsania.yuwan.view.recycler.YuwanPinterestItemDecoration;

public abstract class BasePinterestFragment<T> extends BaseListFragment<T> {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int listCardMargin = YuwanApplication.get().getResources().getDimensionPixelOffset(R.dimen.list_normal_margin);
        // Each side gets half the margin. For example, a 16 px list_normal_margin gives 8 px of
        // padding on the left and 8 px on the right.
        recyclerView.setPadding(listCardMargin / 2, 0, listCardMargin / 2, 0);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new YuwanPinterestItemDecoration();
    }


}

/*
 * Holds a list row's view and its context, plus the item, position and list last handed to it, for
 * subclasses to read. The constructor binds ButterKnife fields on the view before it calls the
 * init hook.
 */
package com.velsania.yuwan.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import java.util.List;

public class BaseHolder<T> extends RecyclerView.ViewHolder {

    protected View mView;
    protected int mPosition;
    protected T mData;
    protected Context mContext;
    protected List<T> mDatas;

    public View getView() {
        return mView;
    }

    public BaseHolder(View view) {
        super(view);
        mView = view;
        mContext = mView.getContext();
        ButterKnife.bind(this, mView);
        // Runs after ButterKnife binding, so overrides can use the bound views.
        init();
    }

    public void init() {
    }

    public void setData(T data, int position) {
        mData = data;
        mPosition = position;
    }


    public void setDatas(List<T> datas) {
        mDatas = datas;
    }
}

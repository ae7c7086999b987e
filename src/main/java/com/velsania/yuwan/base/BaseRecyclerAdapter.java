package com.velsania.yuwan.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One item layout, one holder class: each row inflates layoutId and is bound by a new holder of
 * holderClass (made through its (View) constructor), which gets the item, its position and the
 * whole list.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {
    private final int layoutId;
    private final Class<? extends BaseHolder<T>> holderClass;
    private final List<T> mData = new ArrayList<>();

    public BaseRecyclerAdapter(int layoutId, Class<? extends BaseHolder<T>> holderClass) {
        this.layoutId = layoutId;
        this.holderClass = holderClass;
    }

    /**
     * Replaces the items; null leaves the list empty.
     */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> data) {
        setData(data);
    }

    /**
     * Appends a page of items.
     */
    public void addAll(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        try {
            return holderClass.getConstructor(View.class).newInstance(view);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        holder.setDatas(mData);
        holder.setData(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}

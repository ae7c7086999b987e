/*
 * Binds ActivityBean rows of a multitype list to a row that contains a nested vertical
 * RecyclerView. onCreateViewHolder inflates item_home_activity and builds an ActivityHolder. The
 * holder looks up the inner list once and adds its divider decoration then. Each onBindViewHolder
 * builds a new BaseRecyclerAdapter over item.getActivity(), showing item_activity_detail rows
 * through ActivityDetailHolder. It then installs that adapter together with a vertical
 * FullyLinearLayoutManager.
 */
package com.velsania.yuwan.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaravex.multitype.ItemViewBinder;
import com.velsania.yuwan.R;
import com.velsania.yuwan.YuwanApplication;
import com.velsania.yuwan.adapter.DividerLinearItemDecoration;
import com.velsania.yuwan.base.BaseRecyclerAdapter;
import com.velsania.yuwan.holder.ActivityDetailHolder;
import com.velsania.yuwan.net.bean.ActivityBean;
import com.velsania.yuwan.view.FullyLinearLayoutManager;

public class ActivityItemBinder extends ItemViewBinder<ActivityBean, ActivityItemBinder.ActivityHolder> {

    @NonNull
    @Override
    protected ActivityHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the returned view to the parent
        // itself.
        View root = inflater.inflate(R.layout.item_home_activity, parent, false);
        return new ActivityHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ActivityHolder holder, @NonNull ActivityBean item) {

        // A new adapter on every bind means a recycled holder shows only the current item's list,
        // never the previous item's.
        BaseRecyclerAdapter baseRecyclerAdapter = new BaseRecyclerAdapter(R.layout.item_activity_detail, ActivityDetailHolder.class);

        baseRecyclerAdapter.setData(item.getActivity());
        // A new layout manager is set on each bind and replaces the one from the previous bind.
        holder.mActivityRecycler.setLayoutManager(new FullyLinearLayoutManager(YuwanApplication.get(), RecyclerView.VERTICAL, false));
        holder.mActivityRecycler.setAdapter(baseRecyclerAdapter);
    }

    static class ActivityHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final RecyclerView mActivityRecycler;
        @NonNull
        private final TextView mBtnToward;

        public ActivityHolder(View itemView) {
            super(itemView);
            mActivityRecycler = (RecyclerView) itemView.findViewById(R.id.mActivityRecycler);
            // The divider is added here, once per holder, because the holder is built once per
            // inflated view. Adding it in onBindViewHolder would stack another divider on every
            // rebind of a recycled row.
            mActivityRecycler.addItemDecoration(new DividerLinearItemDecoration(YuwanApplication.get(), DividerItemDecoration.VERTICAL, R.drawable.shape_divider_12));
            mBtnToward = (TextView) itemView.findViewById(R.id.mBtnToward);
        }
    }
}

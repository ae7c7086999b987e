/*
 * Binds ExchangeBean rows to a row that holds a two-column grid of products and a more button.
 * Each bind builds a new adapter over item.getProduct() and installs a fresh GridLayoutManager. It
 * swaps the grid's gap decoration for a new one and sets a click listener that opens
 * ExchangeStoreActivity. The holder keeps the last decoration it received, so the next bind of the
 * same recycled holder can remove it first.
 */
package com.velsania.yuwan.binder;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaravex.multitype.ItemViewBinder;
import com.velsania.yuwan.R;
import com.velsania.yuwan.YuwanApplication;
import com.velsania.yuwan.activity.ExchangeStoreActivity;
import com.velsania.yuwan.adapter.GridDividerItemDecoration;
import com.velsania.yuwan.base.BaseRecyclerAdapter;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.holder.HomeExchangeHolder;
import com.velsania.yuwan.net.bean.ExchangeBean;
import com.velsania.yuwan.util.DensityUtil;

public class ExchangeItemBinder extends ItemViewBinder<ExchangeBean, ExchangeItemBinder.ExchangeHolder> {

    @NonNull
    @Override
    protected ExchangeHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_exchange, parent, false);
        return new ExchangeHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ExchangeHolder holder, @NonNull ExchangeBean item) {

        // A new adapter per bind keeps a recycled holder from showing the products of the item it
        // held before.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter(R.layout.item_home_exchange_detail, HomeExchangeHolder.class);
        adapter.setData(item.getProduct());
        // Two columns: products fill rows left to right, e.g. five products take three rows, and
        // the last row has one cell.
        holder.mExchangeRecycler.setLayoutManager(new GridLayoutManager(YuwanApplication.get(), 2));

        // mDividerDecoration is null on a holder's first bind. On later binds the old decoration
        // is removed first, because each added decoration contributes its own offsets and the gaps
        // would otherwise grow with every rebind.
        if (null != holder.mDividerDecoration) {
            holder.mExchangeRecycler.removeItemDecoration(holder.mDividerDecoration);
        }
        // The gap is 11dp converted to pixels by DensityUtil, drawn in the trans_bg color.
        holder.mDividerDecoration = new GridDividerItemDecoration(DensityUtil.dip2px(11), GlobalConfig.getAppContext().getResources().getColor(R.color.trans_bg));

        holder.mExchangeRecycler.addItemDecoration(holder.mDividerDecoration);
        holder.mExchangeRecycler.setAdapter(adapter);

        //更多按钮
        holder.mBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own context starts ExchangeStoreActivity, so no application-level
                // context is needed.
                Intent intent = new Intent(holder.mBtnMore.getContext(), ExchangeStoreActivity.class);
                holder.mBtnMore.getContext().startActivity(intent);
            }
        });
    }


    /**
     * Holds the grid and the more button, looked up once when the row view is created.
     */
    static class ExchangeHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final RecyclerView mExchangeRecycler;
        @NonNull
        private final TextView mBtnMore;
        /**
         * The last decoration bound to this holder, so the next bind can remove it before adding a
         * new one.
         */
        private GridDividerItemDecoration mDividerDecoration;

        public ExchangeHolder(View itemView) {
            super(itemView);
            mExchangeRecycler = (RecyclerView) itemView.findViewById(R.id.mExchangeRecycler);
            mBtnMore = (TextView) itemView.findViewById(R.id.mBtnMore);
        }
    }
}

/*
 * Binds LotteryBean rows to a row that contains a nested vertical RecyclerView. The holder finds
 * the inner list once and adds its divider decoration in its constructor. Each bind builds a new
 * BaseRecyclerAdapter over item.getPrizeActivity(), showing item_home_lottery_new rows through
 * HomeLotteryHolder. It then installs that adapter with a plain vertical LinearLayoutManager.
 */
package com.velsania.yuwan.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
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
import com.velsania.yuwan.holder.HomeLotteryHolder;
import com.velsania.yuwan.net.bean.LotteryBean;

public class LotteryItemBinder extends ItemViewBinder<LotteryBean, LotteryItemBinder.LotteryHolder> {

    @NonNull
    @Override
    protected LotteryHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        View root = inflater.inflate(R.layout.item_home_lottery, parent, false);
        return new LotteryHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull LotteryHolder holder, @NonNull LotteryBean item) {

        // A new adapter on each bind so a recycled holder drops the prize list of its previous
        // item.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter(R.layout.item_home_lottery_new, HomeLotteryHolder.class);
        adapter.setData(item.getPrizeActivity());

        // A standard LinearLayoutManager here, whereas ActivityItemBinder uses
        // FullyLinearLayoutManager for the same kind of nested list.
        holder.mLotteryRecycler.setLayoutManager(new LinearLayoutManager(YuwanApplication.get(), LinearLayoutManager.VERTICAL, false));
        holder.mLotteryRecycler.setAdapter(adapter);
    }

    static class LotteryHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final RecyclerView mLotteryRecycler;
        @NonNull
        private final TextView mBtnToward;

        public LotteryHolder(View itemView) {
            super(itemView);
            mLotteryRecycler = (RecyclerView) itemView.findViewById(R.id.mLotteryRecycler);
            // The decoration is attached once per holder here; adding it on each bind would stack
            // extra dividers on a recycled row.
            mLotteryRecycler.addItemDecoration(new DividerLinearItemDecoration(YuwanApplication.get(), DividerItemDecoration.VERTICAL, R.drawable.shape_divider_12));
            mBtnToward = (TextView) itemView.findViewById(R.id.mBtnToward);
        }
    }
}

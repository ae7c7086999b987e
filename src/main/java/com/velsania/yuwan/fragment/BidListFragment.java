/*
 * Shows the bids on one auction as a paged list built from the bid-view endpoint. Each bid is
 * wrapped as an AUCTION_BID row. If a bid comes back without its auction, convert attaches the
 * auction that was passed in the fragment arguments. The row decoration adds only vertical
 * spacing.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.bean.AuctionBean;
import com.velsania.yuwan.bean.AuctionOrderBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;
import com.velsania.yuwan.view.recycler.YuwanItemDecoration;

import java.lang.reflect.Type;

/**
 * 出价列表
 */
public class BidListFragment extends BaseListFragment<AuctionOrderBean> {
    private AuctionBean auctionBean;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // This is read once the view exists, and convert uses it as a fallback. Without
            // arguments it stays null, so bids that lack an auction keep a null one.
            auctionBean = (AuctionBean) arguments.getSerializable("extra_auction");
        }
    }

    @Override
    protected String getPageUrl() {
        // The auction id comes from the int argument "extra_id" and is sent as the auctionId query
        // parameter.
        return YuwanApi.AUCTION_VIEW_BIDS + "?auctionId=" + getIntArgument("extra_id");
    }

    @Override
    protected Type getServerModelType() {
        return new TypeToken<ListModel<AuctionOrderBean>>() {
        }.getType();
    }

    @Override
    protected Model convert(AuctionOrderBean bean) {
        // Only a missing auction is filled in, so an auction supplied by the server is kept as it
        // is.
        if (bean.auctionBean == null) {
            bean.auctionBean = auctionBean;
        }
        Model model = new Model.ModelBuilder()
                .auctionOrderBean(bean)
                .templateType(TemplateType.AUCTION_BID)
                .build();
        return model;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new BidListItemDecoration();
    }

    private class BidListItemDecoration extends YuwanItemDecoration {

        @Override
        protected int getDividerWidth() {
            return 0;
        }

        @Override
        protected int getDividerHeight(int position) {
            // The first row gets topMargin above it and every later row gets smallMargin. With a
            // divider width of 0 the spacing is vertical only.
            return position == 0 ? topMargin : smallMargin;
        }
    }
}

/*
 * Binds an auction list item from the model's AuctionBean, chosen by view id: thumbnail, title,
 * price, status and countdown. Status and countdown are delegated to AuctionUtil.
 */
package com.velsania.yuwan.presenter;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.AuctionBean;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.util.AuctionUtil;
import com.velsania.yuwan.util.GlideUtil;

/**
 * 竞拍项目控制
 */
public class AuctionPresenter extends BasePresenter {
    @Override
    protected void bind(Model model) {
        final AuctionBean auctionBean = model.getAuctionBean();

        if (viewId() == R.id.thumbnail) {
            // A missing thumbnail leaves the image view unchanged.
            if (auctionBean.thumbnail != null) {
                GlideUtil.loadCover(auctionBean.thumbnail.url, imageView());
            }
        } else if (viewId() == R.id.title) {
            textView().setText(auctionBean.title);
        } else if (viewId() == R.id.price) {
            // The highest bid is shown, falling back to the base price when it is 0. For example,
            // a max of 0 and a base of 100 shows 100.
            float price = auctionBean.currentMaxPrice.floatValue();
            // No bid yet, show the base price
            if (price == 0) {
                price = auctionBean.basePrice.floatValue();
            }
            textView().setText(context().getString(R.string.money_format_number, price));
        } else if (viewId() == R.id.status) {
            AuctionUtil.updateAuctionStatus(auctionBean, textView());
        } else if (viewId() == R.id.count_down) {
            AuctionUtil.updateAuctionCountDown(auctionBean, textView());
        }
    }
}

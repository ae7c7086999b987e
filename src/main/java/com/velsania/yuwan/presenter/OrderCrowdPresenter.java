/*
 * Fills one field of a crowdfunding order row, chosen by the bound view's id: cover image, title,
 * price, order time or status text. Each field reads its own part of the CrowdfundingOrderBean and
 * is skipped when that part is null. The bean itself is not null-checked, so it must be present.
 */
package com.velsania.yuwan.presenter;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.crowdfunding.CrowdfundingOrderBean;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.order.OrderStatus;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.TimeUtil;

public class OrderCrowdPresenter extends BasePresenter {
    @Override
    protected void bind(Model model) {
        CrowdfundingOrderBean bean = model.getCrowdfundingOrderBean();
        if (viewId() == R.id.cover) {
            if (bean.crowdfunding != null && bean.crowdfunding.cover != null) {
                GlideUtil.loadCover(bean.crowdfunding.cover.url, imageView());
            }
        } else if (view().getId() == R.id.title) {
            if (bean.crowdfunding != null) {
                textView().setText(bean.crowdfunding.title);
            }
        } else if (view().getId() == R.id.price) {
            if (bean.crowdfundingRange != null) {
                // The price comes from crowdfundingRange, not from the crowdfunding item, and is
                // cut to its integer part, so 49.5 shows as 49.
                textView().setText(String.valueOf(bean.crowdfundingRange.price.intValue()));
            }
        } else if (view().getId() == R.id.time) {
            if (bean.crowdfundingOrder != null) {
                textView().setText(TimeUtil.formatOrderFullTime(bean.crowdfundingOrder.getTime()));
            }
        } else if (view().getId() == R.id.status) {
            if (bean.crowdfundingOrder != null) {
                // OrderStatus turns the raw status code into display text.
                textView().setText(OrderStatus.getOrderStatusText(bean.crowdfundingOrder.getStatus()));
            }
        }
    }
}

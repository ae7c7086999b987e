/*
 * Binds one crowdfunding item's fields to whichever child view this presenter is attached to,
 * choosing what to show by that view's id. bind reads the CrowdfundingBean from the model once,
 * then exactly one branch fills an image, text, progress bar or status label, and a view id
 * matching no branch is left untouched. The bean's status string drives visibility: the percent
 * and progress views appear only while ONLINE, and the status label only for the three listed
 * non-online states.
 */
package com.velsania.yuwan.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.crowdfunding.CrowdfundingBean;
import com.velsania.yuwan.bean.crowdfunding.CrowdfundingRange;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.NumberUtil;

public class CrowdPresenter extends BasePresenter {

    @Override
    protected void bind(Model model) {
        CrowdfundingBean bean = model.getCrowdfundingBean();

        if (viewId() == R.id.thumbnail) {
            if (bean.thumbnail != null) {
                GlideUtil.loadCover(bean.thumbnail.url, imageView());
            }
        }
        else if (viewId() == R.id.title) {
            textView().setText(bean.title);
        }
        else if (viewId() == R.id.price) {
            // Integer.MAX_VALUE marks "no range seen yet"; the loop keeps the lowest range price,
            // e.g. ranges priced 30, 10 and 25 leave 10.
            int price = Integer.MAX_VALUE;
            if (bean.crowdfundingRanges != null) {
                for (CrowdfundingRange r : bean.crowdfundingRanges) {
                    if (r.price.intValue() < price) {
                        price = r.price.intValue();
                    }
                }
            }
            // A null range list leaves the marker in place, and it is turned into 0 so the label
            // shows 0 rather than the marker value.
            price = price == Integer.MAX_VALUE? 0 : price;
            textView().setText(String.valueOf(price));
        }
        else if (viewId() == R.id.percent) {
            if (TextUtils.equals(bean.status, "ONLINE")) {
                view().setVisibility(View.VISIBLE);
                // Share of the target reached as a whole percent, truncated toward zero: 750
                // raised of 1000 gives 75.0, shown as 75, and 1500 of 1000 gives 150.
                int percentage = (int) ((bean.sumPrice.doubleValue() * 100.0) / bean.targetSumPrice.doubleValue());
                textView().setText(context().getString(R.string.percent_format, percentage));
            }
            else {
                // INVISIBLE rather than GONE, so the view keeps its layout space for items that
                // are not online.
                view().setVisibility(View.INVISIBLE);
            }
        }
        else if (viewId() == R.id.progress) {
            if (TextUtils.equals(bean.status, "ONLINE")) {
                view().setVisibility(View.VISIBLE);
                // Same formula as the percent label, so the bar and the text agree for one item.
                int percentage = (int) ((bean.sumPrice.doubleValue() * 100.0) / bean.targetSumPrice.doubleValue());
                ((ProgressBar)view()).setProgress(percentage);
            }
            else {
                view().setVisibility(View.INVISIBLE);
            }
        }
        else if (viewId() == R.id.status) {
            // Both finished states disable the label; only BEFORE_START leaves it enabled.
            if (TextUtils.equals(bean.status, "FINISH_SUCCESS")) {
                textView().setText(R.string.crowd_state_success);
                view().setEnabled(false);
                view().setVisibility(View.VISIBLE);
            }
            else if (TextUtils.equals(bean.status, "BEFORE_START")) {
                textView().setText(R.string.crowd_state_pre_start);
                view().setEnabled(true);
                view().setVisibility(View.VISIBLE);
            }
            else if (TextUtils.equals(bean.status, "FINISH_FAILED")) {
                textView().setText(R.string.crowd_state_failed);
                view().setEnabled(false);
                view().setVisibility(View.VISIBLE);
            }
            else {
                // Any other status, ONLINE included, hides the label.
                view().setVisibility(View.INVISIBLE);
            }
        }
        else if (viewId() == R.id.people_count) {
            textView().setText(context().getString(R.string.people_count_format, bean.joinNum));
        }
        else if (viewId() == R.id.time_left) {
            textView().setText(NumberUtil.formatTimeLeft(bean.startTime.longValue(), bean.endTime.longValue()));
        }
        else if (viewId() == R.id.total_price) {
            textView().setText(NumberUtil.formatPrice(bean.sumPrice.intValue()));
        }
    }
}

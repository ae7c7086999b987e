/*
 * Shows one exchange order with its cover, name, time, status text and price, and opens the
 * matching order detail on a tap. A CARD order with status PULL_DOWN opens its H5 URL through
 * NavigateManager.navigateToWeb, any other CARD order opens DetailCardOrderActivity, and every
 * other type opens DetailOrderActivity; both activities receive the order id as a string extra.
 */
package com.velsania.yuwan.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.activity.DetailCardOrderActivity;
import com.velsania.yuwan.activity.DetailOrderActivity;
import com.velsania.yuwan.base.BaseHolder;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.net.bean.ProductOrder;
import com.velsania.yuwan.order.OrderStatus;
import com.velsania.yuwan.util.GlideUtil;

public class ExchangeRecordHolder extends BaseHolder<ProductOrder> {
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.time)
    TextView time;

    public ExchangeRecordHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(ProductOrder data, int position) {
        super.setData(data, position);
        GlideUtil.loadCover(data.getCover().getUrl(), cover);
        title.setText(data.getName());
        time.setText(data.getTime());
        // OrderStatus maps the raw status code to its display text.
        status.setText(OrderStatus.getOrderStatusText(data.getStatus()));
        // The price goes through Double.valueOf to fill the number placeholder in
        // R.string.money_format_number.
        price.setText(mContext.getString(R.string.money_format_number, Double.valueOf(data.getPrice())));
    }

    @OnClick(R.id.itemRecord)
    void itemRecordClick(View view) {
        if (TextUtils.equals(mData.getType(), "CARD")) {
            if (TextUtils.equals(mData.getStatus(), "PULL_DOWN")) {
                NavigateManager.navigateToWeb(mContext, mData.getH5Url());
            } else {
                Intent intent = new Intent(mContext, DetailCardOrderActivity.class);
                // extra_id is sent as a String, so the detail screen has to read it with
                // getStringExtra, not as an int.
                intent.putExtra("extra_id", mData.getId() + "");
                mContext.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(mContext, DetailOrderActivity.class);
            intent.putExtra("extra_id", mData.getId() + "");
            mContext.startActivity(intent);
        }
    }
}

/*
 * Shows one exchangeable product on the home screen with its image, name and price, and opens
 * DetailGoodActivity for it when the exchange area is tapped.
 */
package com.velsania.yuwan.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.activity.DetailGoodActivity;
import com.velsania.yuwan.base.BaseHolder;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.net.bean.NewExchangeItem;
import com.velsania.yuwan.util.GlideUtil;

public class HomeExchangeHolder extends BaseHolder<NewExchangeItem> {

    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.price)
    TextView price;

    public HomeExchangeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(NewExchangeItem data, int position) {
        super.setData(data, position);
        // The image URL goes through GlobalConfig.getRemoteUrl before it loads, unlike
        // ExchangeRecordHolder, which passes its cover URL to loadCover unchanged.
        GlideUtil.loadCover(GlobalConfig.getRemoteUrl(data.getImage().getUrl()), cover);
        title.setText(data.getName());
        price.setText(mContext.getString(R.string.money_format_number, Double.valueOf(data.getPrice())));
    }

    @OnClick(R.id.mRelateExchange)
    void exchangeClick(View view) {
        Intent intent = new Intent(mContext, DetailGoodActivity.class);
        // The id is sent as a String under extra_id, the same key the order holders use.
        intent.putExtra("extra_id", mData.getId() + "");
        mContext.startActivity(intent);
    }
}

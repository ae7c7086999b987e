/*
 * Shows a shop product card in a two-column grid with price, title and a cover whose height
 * follows the image's aspect ratio, and opens the product detail screen on tap. setData keeps the
 * product in the base holder for the click handler.
 */
package com.velsania.yuwan.holder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.activity.DetailGoodActivity;
import com.velsania.yuwan.base.BaseHolder;
import com.velsania.yuwan.net.bean.PDetail;
import com.velsania.yuwan.util.CustomMathUtil;
import com.velsania.yuwan.util.DensityUtil;
import com.velsania.yuwan.util.GlideUtil;
import com.velsania.yuwan.util.ScreenUtil;

public class StoreHolder extends BaseHolder<PDetail> {

    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.title)
    TextView  title;
    @BindView(R.id.price)
    TextView  mPrice;

    public StoreHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(PDetail mData, int mPosition) {
        super.setData(mData, mPosition);

        // The price string is parsed to a Float for the number format of the string resource, so
        // getPrice must hold a number.
        mPrice.setText(mContext.getString(R.string.money_format_number, Float.valueOf(mData.getPrice())));

        // Height divided by width goes through the shared decimal format and is parsed back,
        // giving the ratio for the cover height.
        String s = CustomMathUtil.getInstance().getDecimalFormat()
                .format((((float) mData.getCover().getHeight()) / (((float) mData.getCover().getWidth()))));
        float proportion = Float.valueOf(s);
        // The column width is half the screen minus half of 35 dp. For example, a 1080 px screen
        // and 105 px for 35 dp give 540 - 52 = 488 with integer division, and a ratio of 1.5 then
        // gives a height of 732.
        int screenWidth = ScreenUtil.getScreenWidth(mContext) / 2 - DensityUtil.dip2px(35.0F) / 2;
        int height = Math.round(screenWidth * proportion);

        // New params are made on each bind, so every recycled row gets its own product's height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        cover.setLayoutParams(layoutParams);

        GlideUtil.loadCover(mData.getCover().getUrl(), cover);
        title.setText(mData.getName());
    }


    @OnClick(R.id.ll_item)
    void itemClick(View v) {
        Intent intent = new Intent(mContext, DetailGoodActivity.class);
        // The id is sent as a string.
        intent.putExtra("extra_id",mData.getId()+"");
        mContext.startActivity(intent);
    }
}

package com.velsania.yuwan.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velsania.yuwan.YuwanApplication;
import com.velsania.yuwan.activity.DetailGoodActivity;
import com.velsania.yuwan.bean.ShopBannerBean;
import com.velsania.yuwan.config.YuwanIntent;
import com.velsania.yuwan.navigate.NavigateManager;

/**
 * Opens what a shop banner points at, by its targetType and targetId: a crowdfunding, an auction,
 * an article or a product. Other target types open nothing.
 */
public class BannerUtil {

    public static void navigateToShopBanner(ShopBannerBean bannerBean) {
        Context context = YuwanApplication.get();
        if (TextUtils.equals(bannerBean.targetType, "CROWDFUNDING")) {
            NavigateManager.navigateTo(context, String.format(YuwanIntent.YUWAN_SHOP_DETAIL_CROWD, bannerBean.targetId));
        } else if (TextUtils.equals(bannerBean.targetType, "AUCTION")) {
            NavigateManager.navigateTo(context, String.format(YuwanIntent.YUWAN_SHOP_DETAIL_AUCTION, bannerBean.targetId));
        } else if (TextUtils.equals(bannerBean.targetType, "ARTICLE")) {
            NavigateManager.navigateTo(context, YuwanIntent.YUWAN_DETAIL + "article/" + bannerBean.targetId);
        } else if (TextUtils.equals(bannerBean.targetType, "PRODUCT")) {
            // The product screen has no route; like the product cards it takes the id as a string.
            Intent intent = new Intent(context, DetailGoodActivity.class);
            intent.putExtra("extra_id", "" + bannerBean.targetId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

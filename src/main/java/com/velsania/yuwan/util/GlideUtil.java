package com.velsania.yuwan.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velsania.yuwan.R;
import com.velsania.yuwan.config.YuwanApi;

/**
 * Image loading through Glide. The forms without a Context load with the ImageView's own context.
 * Scaling follows the ImageView's scaleType.
 */
public class GlideUtil {

    private static final String IMAGE_HOST = "http://image.cdn.example/";

    /**
     * With the yuwan.server setting, the image host's pictures come from that server's image/ path,
     * as the API hosts do.
     */
    private static String url(String url) {
        if (url == null || !url.startsWith(IMAGE_HOST)) {
            return url;
        }
        return YuwanApi.server(url, "image/" + url.substring(IMAGE_HOST.length()));
    }

    /**
     * Shows default_avatar while loading and when the load fails.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url(url))
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(imageView);
    }

    public static void loadBookCover(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url(url))
                .into(imageView);
    }

    public static void loadCover(String url, ImageView imageView) {
        loadCover(imageView.getContext(), url, imageView);
    }

    public static void loadCover(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url(url))
                .into(imageView);
    }

    /**
     * resId is a drawable resource, loaded the same way as a URL.
     */
    public static void loadResCover(int resId, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(resId)
                .into(imageView);
    }
}

/*
 * Builds and launches web-page shares for content items through the ShareManager singleton, and
 * reports successful shares. shareContent picks the title, description and share-page link by
 * content type, packing a preview image and per-platform titles into a Bundle. onShareSuccess
 * posts a ShareEvent on the default EventBus. Then, for a logged-in user while hasIncome is set,
 * it reports the share to the server and refreshes the user's finances. That report reads the
 * static contentBean field, so callers set it and hasIncome before a share completes.
 */
package com.velsania.yuwan.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.bean.ContentType;
import com.velsania.yuwan.bean.content.article.ArticleItem;
import com.velsania.yuwan.bean.content.article.ArticleItemType;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.event.ShareEvent;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.NetWork;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.request.RequestCenter;
import com.velsania.yuwan.share.ShareManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareUtil {

    private static String lastShareToken;

    public static void clearShareToken() {
        lastShareToken = "";
    }

    /**
     * Static flag read by onShareSuccess; while it is false, no server report is sent.
     */
    public static boolean hasIncome = false;

    /**
     * The token is appended to each share-page link as a query parameter, and the bitmap goes
     * under the extra_share_bitmap key in every branch. Items with neither detail nor star, or
     * whose type matches no branch, share nothing.
     */
    public static void shareContent(Context context, ContentBean contentBean, String token, byte[] bitmap) {
        lastShareToken = token;

        // An item without detail but with a star is shared as the star's page, using the star's
        // name in the title and the star's description as the text.
        if (contentBean.detail == null && contentBean.star != null) {
            Bundle bundle = new Bundle();
            bundle.putByteArray("extra_share_bitmap", bitmap);
            ShareManager.getInstance().shareWebUrl(context, context.getString(R.string.share_star_title_format,
                    contentBean.star.star.name), contentBean.star.star.description,
                    "http://www.share-site.example/star.html?id=" + contentBean.star.star.id + "&token=" + token, bundle);
        } else if (contentBean.detail != null) {
            // Article, news, town and topic items all share the article page, with the first
            // non-empty text block of the article as the description.
            if (contentBean.type == ContentType.ARTICLE || contentBean.type == ContentType.NEWS
                    || contentBean.type == ContentType.TOWN || contentBean.type == ContentType.TOPIC) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_share_weibo_title",
                        context.getString(R.string.share_article_title_weibo_format, contentBean.detail.article.title));
                bundle.putByteArray("extra_share_bitmap", bitmap);
                ShareManager.getInstance().shareWebUrl(context,
                        context.getString(R.string.share_article_title_format, contentBean.detail.article.title),
                        getArticleDescription(contentBean),
                        "http://www.share-site.example/detail/article.html?id=" + contentBean.id + "&token=" + token, bundle);
            } else if (contentBean.type == ContentType.MOVIE) {
                // The movie and TV branches also read contentBean.star.star.name, so these items
                // need both detail and star set.
                Bundle bundle = new Bundle();
                bundle.putString("extra_share_weibo_title",
                        contentBean.detail.movie.name + "-" + contentBean.star.star.name + " " + contentBean.detail.movie.description);
                bundle.putByteArray("extra_share_bitmap", bitmap);
                ShareManager.getInstance().shareWebUrl(context,
                        contentBean.detail.movie.name + "-" + contentBean.star.star.name,
                        contentBean.detail.movie.description,
                        "http://www.share-site.example/detail/movie.html?id=" + contentBean.id + "&token=" + token, bundle);
            } else if (contentBean.type == ContentType.TV) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_share_weibo_title",
                        contentBean.detail.tv.name + "-" + contentBean.star.star.name + " " + contentBean.detail.tv.description);
                bundle.putByteArray("extra_share_bitmap", bitmap);
                ShareManager.getInstance().shareWebUrl(context,
                        contentBean.detail.tv.name + "-" + contentBean.star.star.name,
                        contentBean.detail.tv.description,
                        "http://www.share-site.example/detail/tv.html?id=" + contentBean.id + "&token=" + token, bundle);

            } else if (contentBean.type == ContentType.CALENDAR) {
                // Calendar shares set per-platform titles: the first format serves both QQ and
                // Weixin, the second serves Weibo.
                Bundle bundle = new Bundle();
                String qqTitle = context.getString(R.string.share_calendar_title_format1, contentBean.detail.calendar.title);
                String weiboTitle = context.getString(R.string.share_calendar_title_format2, contentBean.detail.calendar.title);
                bundle.putString("extra_share_qq_title", qqTitle);
                bundle.putString("extra_share_weixin_title", qqTitle);
                bundle.putString("extra_share_weibo_title", weiboTitle);

                bundle.putByteArray("extra_share_bitmap", bitmap);
                ShareManager.getInstance().shareWebUrl(context,
                        contentBean.detail.calendar.title,
                        contentBean.detail.calendar.description,
                        "http://www.share-site.example/detail/calendar.html?id=" + contentBean.id + "&token=" + token, bundle);

            } else if (contentBean.type == ContentType.VIDEO) {
                // Video shares pass an empty description and set no per-platform titles.
                Bundle bundle = new Bundle();
                bundle.putByteArray("extra_share_bitmap", bitmap);
                ShareManager.getInstance().shareWebUrl(context,
                        context.getString(R.string.share_video_title_format, contentBean.detail.video.title),
                        "",
                        "http://www.share-site.example/detail/video.html?id=" + contentBean.id + "&token=" + token, bundle);

            }
        }

    }

    /**
     * Scans the article's items in order and returns the text of the first TEXT item whose text is
     * non-empty. Returns an empty string when none qualifies.
     */
    private static String getArticleDescription(ContentBean contentBean) {
        String descriptionStr = "";
        for (ArticleItem articleItem : contentBean.detail.article.articleItems) {
            if (articleItem.type == ArticleItemType.TEXT && !TextUtils.isEmpty(articleItem.text)) {
                descriptionStr = articleItem.text;
                break;
            }
        }

        return descriptionStr;
    }

    /**
     * Item reported by onShareSuccess; it must be non-null whenever a logged-in user's share
     * finishes while hasIncome is true.
     */
    public static ContentBean contentBean;

    /**
     * Shares an arbitrary link with the title wrapped in share_url_title_format and an empty
     * description. No token or Bundle is added.
     */
    public static void shareUrl(Context context, String url, String title) {
        ShareManager.getInstance().shareWebUrl(context,
                context.getString(R.string.share_url_title_format, title),
                "", url);
    }

    /**
     * Every call posts a ShareEvent first, whether or not the server report follows.
     */
    public static void onShareSuccess() {
        EventBus.getDefault().post(new ShareEvent());


        if (GlobalConfig.getUserBean() != null && ShareUtil.hasIncome) {
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("contentId", contentBean.id + "");
            // The user id is sent as text; the null branch would yield an empty string.
            maps.put("userId", null == GlobalConfig.getUserBean() ? "" : (GlobalConfig.getUserBean().getId()) + "");

            // Posts contentId and userId to the share endpoint asynchronously; a failure is
            // silently dropped.
            NetWork.getInstance().post("share", maps, new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    // Finances are refreshed only when both the HTTP response and the decoded
                    // BaseResponse body report success.
                    if (ResponseUtils.getInstance().isSuccess(response)) {
                        BaseResponse<Object> ui = GsonUtil.getInstance().fromJson(response.body(), new TypeToken<BaseResponse<Object>>() {
                        }.getType());
                        if (ResponseUtils.getInstance().isBeanSuccess(ui, false)) {
                            RequestCenter.requestUserFinanceBean();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        }
    }
}

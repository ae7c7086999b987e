/*
 * Searches stars by name and shows the matches as STAR_CARD items in a Pinterest-style grid.
 * Nothing is requested on start. A load begins only when searchStar gets a non-empty query or a
 * StarFilterEvent arrives, and each of these calls updatePageUrl with a new address. Results come
 * as a single page because load-more is off.
 */
package com.velsania.yuwan.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.bean.StarBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.event.StarFilterEvent;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;

import java.lang.reflect.Type;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchStarFragment extends BasePinterestFragment<StarBean> {
    /**
     * Holds the last non-empty search text. It starts empty and is read only by getPageUrl.
     */
    private String query = "";

    @Override
    protected String getPageUrl() {
        // URLEncoder turns spaces into plus signs and escapes reserved characters, so "a b&c"
        // becomes name=a+b%26c and cannot add stray parameters.
        return YuwanApi.SEARCH_STAR_BY_NAME + "?name=" + URLEncoder.encode(query);
    }

    @Override
    protected Type getServerModelType() {
        return new TypeToken<ListModel<StarBean>>() {}.getType();
    }

    @Override
    protected Model convert(StarBean bean) {
        ContentBean contentBean = new ContentBean();
        contentBean.star = bean;
        Model model = new Model.ModelBuilder()
                .contentBean(contentBean)
                .templateType(TemplateType.STAR_CARD)
                .build();
        return model;
    }

    @Override
    protected void startLoad() {
        // nothing to do
    }

    @Override
    protected boolean needLoadMore() {
        return false;
    }

    public void searchStar(String query) {
        // Null or empty input leaves the previous query and the current list untouched.
        if (!TextUtils.isEmpty(query)) {
            this.query = query;
            super.updatePageUrl(getPageUrl());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered from onCreate to onDestroy, and during that span filter events reach
        // onMessageEvent on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Switches the list to the star-listing endpoint with the event's type, and adds tagId only
     * when it is non-zero. For type STAR and tag 5 the URL ends ?type=STAR&tagId=5. The query
     * field is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StarFilterEvent starFilterEvent){
        Uri.Builder uriBuilder = Uri.parse(YuwanApi.STAR_STARS).buildUpon();
        uriBuilder.appendQueryParameter("type", starFilterEvent.getType());
        if(starFilterEvent.getTagId() != 0) {
            uriBuilder.appendQueryParameter("tagId",  String.valueOf(starFilterEvent.getTagId()));
        }
        updatePageUrl(uriBuilder.toString());
    }
}

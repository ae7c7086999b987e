/*
 * Shows the stars of one tag as STAR_CARD items in a Pinterest-style grid. The URL is built from
 * tagId, which callers set with setTagId and then apply with reloadData. A StarFilterEvent
 * replaces the URL directly with the event's type and tag and leaves tagId unchanged.
 */
package com.velsania.yuwan.fragment;

import android.net.Uri;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.bean.StarBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.event.StarFilterEvent;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StarPinterestFragment extends BasePinterestFragment<StarBean> {
    /**
     * Stays at -1 until setTagId runs, so an early load asks for tagId=-1.
     */
    private int tagId = -1;

    /**
     * Only stores the id. Nothing reloads until reloadData is called.
     */
    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void reloadData() {
        updatePageUrl(getPageUrl());
    }

    @Override
    protected String getPageUrl() {
        // Built by string concatenation, unlike the event path, and the type is always STAR. Tag
        // 12 gives ...?type=STAR&tagId=12.
        return YuwanApi.STAR_STARS + "?type=STAR&tagId=" + tagId;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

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

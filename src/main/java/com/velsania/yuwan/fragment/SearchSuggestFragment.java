/*
 * Shows name-search suggestions as MY_FOLLOW rows in a plain list. It loads nothing on start and
 * never pages. For a non-empty query, searchStar points the list at the name-search URL; for an
 * empty one it clears the rows shown.
 */
package com.velsania.yuwan.fragment;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.bean.StarBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;

import java.lang.reflect.Type;
import java.net.URLEncoder;

public class SearchSuggestFragment extends BaseListFragment<StarBean> {
    private String query = "";

    @Override
    protected String getPageUrl() {
        // Encoded the same way as the star search, so a typed space becomes a plus sign.
        return YuwanApi.SEARCH_STAR_BY_NAME + "?name=" + URLEncoder.encode(query);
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
        if (!TextUtils.isEmpty(query)) {
            this.query = query;
            super.updatePageUrl(getPageUrl());
        }else{
            clearData();
        }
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
                .templateType(TemplateType.MY_FOLLOW)
                .build();
        return model;
    }
}

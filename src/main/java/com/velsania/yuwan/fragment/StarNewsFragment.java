/*
 * Lists one star's news as STAR_NEWS rows in a plain list, built like the live and calendar lists:
 * the "extra_id" argument becomes the starId parameter on the news endpoint.
 */
package com.velsania.yuwan.fragment;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;

import java.lang.reflect.Type;

public class StarNewsFragment extends BaseListFragment<ContentBean> {
    @Override
    protected String getPageUrl() {
        Uri.Builder builder = Uri.parse(YuwanApi.STAR_NEWS).buildUpon();
        // Uri.Builder escapes the id and adds ? or & as the base address needs, so the endpoint
        // may carry a query of its own.
        builder.appendQueryParameter("starId", getStringArgument("extra_id"));
        return builder.toString();
    }

    @Override
    protected Type getServerModelType() {
        return new TypeToken<ListModel<ContentBean>>() {}.getType();
    }

    @Override
    protected Model convert(ContentBean bean) {
        Model model = new Model.ModelBuilder()
                .contentBean(bean)
                .templateType(TemplateType.STAR_NEWS)
                .build();
        return model;
    }
}

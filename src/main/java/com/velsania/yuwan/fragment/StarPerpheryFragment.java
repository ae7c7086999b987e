/*
 * Shows one star's merchandise as STAR_GOODS cards in a Pinterest-style grid. The star is read
 * from the "extra_id" argument, and each returned ContentBean goes straight into its Model.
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

public class StarPerpheryFragment extends BasePinterestFragment<ContentBean> {
    @Override
    protected String getPageUrl() {
        Uri.Builder builder = Uri.parse(YuwanApi.STAR_PERIPHERY).buildUpon();
        // With an extra_id of 7, the request URL ends in starId=7, and Uri.Builder escapes any
        // reserved characters in the id.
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
                .templateType(TemplateType.STAR_GOODS)
                .build();
        return model;
    }
}

/*
 * Shows one star's videos as STAR_VIDEO cards in a Pinterest-style grid. The star id from the
 * "extra_id" argument is sent as starId to the video endpoint.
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

public class StarVideoFragment extends BasePinterestFragment<ContentBean> {
    @Override
    protected String getPageUrl() {
        Uri.Builder builder = Uri.parse(YuwanApi.STAR_VIDEO).buildUpon();
        builder.appendQueryParameter("starId", getStringArgument("extra_id"));
        return builder.toString();
    }

    @Override
    protected Type getServerModelType() {
        // Gson needs this full generic type so that each list entry is filled as a ContentBean
        // rather than as a generic map.
        return new TypeToken<ListModel<ContentBean>>() {}.getType();
    }

    @Override
    protected Model convert(ContentBean serverModel) {
        Model model = new Model.ModelBuilder()
                .templateType(TemplateType.STAR_VIDEO)
                .contentBean(serverModel)
                .build();
        return model;
    }
}

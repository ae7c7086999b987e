/*
 * Shows one star's album as STAR_ALBUM cards in a Pinterest-style grid. The star comes from the
 * fragment's "extra_id" string argument, so that argument must be in place before the page URL is
 * built.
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

public class StarAlbumFragment extends BasePinterestFragment<ContentBean> {
    @Override
    protected String getPageUrl() {
        Uri.Builder builder = Uri.parse(YuwanApi.STAR_ALBUM).buildUpon();
        // The value is appended with encoding. An id of 12 gives a URL ending starId=12, joined
        // with ? or & depending on whether the base address already has a query.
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
                .templateType(TemplateType.STAR_ALBUM)
                .build();
        return model;
    }
}

/*
 * Chooses its endpoint and card template from fragment arguments and converts each ContentBean on
 * a page into a Model with that template. getPageUrl and getTemplateType read the same arguments
 * separately, so one set of arguments gives one URL and template pair.
 */
package com.velsania.yuwan.fragment;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;

import java.lang.reflect.Type;

/**
 * A star's works of one kind. Either "extra_url" and "extra_template_type" are given (as
 * StarWorkTabFragment does), or "extra_type" (movie, tv, text or music) picks both. The star id
 * in "extra_id", when present, is appended to the URL, whose STAR_WORK_* form ends in "starId=".
 */
public class ListFragment extends BaseListFragment<ContentBean> {

    @Override
    protected String getPageUrl() {
        String url = getStringArgument("extra_url");
        // An explicit URL wins; extra_type is consulted only when extra_url is null or empty.
        if (TextUtils.isEmpty(url)) {
            String type = getStringArgument("extra_type");
            if (TextUtils.equals(type, "movie")) {
                url = YuwanApi.STAR_WORK_MOVIE;
            } else if (TextUtils.equals(type, "tv")) {
                url = YuwanApi.STAR_WORK_TV;
            } else if (TextUtils.equals(type, "text")) {
                url = YuwanApi.STAR_WORK_TEXT;
            } else if (TextUtils.equals(type, "music")) {
                url = YuwanApi.STAR_WORK_MUSIC;
            } else {
                // An unrecognised or absent type leaves the URL empty, to which the star id may
                // still be appended.
                url = "";
            }
        }
        String starId = getStringArgument("extra_id");
        if (!TextUtils.isEmpty(starId)) {
            // Plain concatenation: extra_type "tv" with extra_id "42" gives STAR_WORK_TV followed
            // by "42".
            url = url + starId;
        }
        return url;
    }

    @Override
    protected Type getServerModelType() {
        return new TypeToken<ListModel<ContentBean>>() {
        }.getType();
    }

    @Override
    protected Model convert(ContentBean bean) {
        Model model = new Model.ModelBuilder()
                .contentBean(bean)
                .templateType(getTemplateType())
                .build();
        return model;
    }

    /**
     * Same precedence as getPageUrl: an explicit template name beats extra_type.
     */
    private TemplateType getTemplateType() {
        String templateType = getStringArgument("extra_template_type");
        if (!TextUtils.isEmpty(templateType)) {
            // valueOf needs an exact constant name such as "STAR_TV_WORK"; any other text throws
            // IllegalArgumentException.
            return TemplateType.valueOf(templateType);
        }
        String type = getStringArgument("extra_type");
        if (TextUtils.equals(type, "tv")) {
            return TemplateType.STAR_TV_WORK;
        } else if (TextUtils.equals(type, "text")) {
            return TemplateType.STAR_TEXT_WORK;
        } else if (TextUtils.equals(type, "music")) {
            return TemplateType.STAR_MUSIC_WORK;
        }
        // Reached for "movie" and for any other or missing type, so those all get the movie
        // template.
        return TemplateType.STAR_MOVIE_WORK;
    }
}

/*
 * Fills in the three hooks of its list base class: which endpoint to load, the Gson type a
 * response is parsed into, and how each parsed item becomes a display Model.
 */
package com.velsania.yuwan.fragment;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;

import java.lang.reflect.Type;

/**
 * Live previews from HOME_LIVE, one MAIN_LIVE card per ContentBean.
 */
public class HomeLiveFragment extends HomeListFragment<ContentBean> {

    @Override
    protected String getPageUrl() {
        return YuwanApi.HOME_LIVE;
    }

    @Override
    protected Type getServerModelType() {
        // The anonymous TypeToken subclass keeps the ContentBean argument for Gson.
        return new TypeToken<ListModel<ContentBean>>() {
        }.getType();
    }

    /**
     * The bean is passed to the builder with no null check and tagged MAIN_LIVE whatever its
     * contents.
     */
    @Override
    protected Model convert(ContentBean serverModel) {
        Model model = new Model.ModelBuilder()
                .templateType(TemplateType.MAIN_LIVE)
                .contentBean(serverModel)
                .build();
        return model;
    }
}

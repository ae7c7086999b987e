/*
 * Plugs the home topic feed into HomeListFragment by supplying its endpoint, the Gson type of the
 * server reply, and a conversion of each ContentBean into a MAIN_TOPIC model.
 */
package com.velsania.yuwan.fragment;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;

import java.lang.reflect.Type;

public class HomeTopicFragment extends HomeListFragment<ContentBean> {

    @Override
    protected String getPageUrl() {
        return YuwanApi.HOME_TOWN;
    }

    @Override
    protected Type getServerModelType() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds ContentBean
        // items instead of plain maps.
        return new TypeToken<ListModel<ContentBean>>() {
        }.getType();
    }

    @Override
    protected Model convert(ContentBean bean) {
        // Only the bean and the template type are set; the template type picks the MAIN_TOPIC
        // layout for this item.
        Model model = new Model.ModelBuilder()
                .contentBean(bean)
                .templateType(TemplateType.MAIN_TOPIC)
                .build();
        return model;
    }
}

/*
 * Lists shop topics from a fixed endpoint that takes no parameters. The server's ListModel of
 * ContentBean is parsed through a TypeToken, and each item goes unchanged into a Model drawn with
 * the MAIN_TOPIC template.
 */
package com.velsania.yuwan.fragment;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;

import java.lang.reflect.Type;

public class ShopTopicFragment extends BaseListFragment<ContentBean> {
    @Override
    protected String getPageUrl() {
        return YuwanApi.SHOP_TOPIC;
    }

    @Override
    protected Type getServerModelType() {
        return new TypeToken<ListModel<ContentBean>>() {}.getType();
    }

    @Override
    protected Model convert(ContentBean bean) {
        Model model = new Model.ModelBuilder()
                .contentBean(bean)
                .templateType(TemplateType.MAIN_TOPIC)
                .build();
        return model;
    }
}

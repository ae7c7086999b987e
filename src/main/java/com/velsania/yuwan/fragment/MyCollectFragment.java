package com.velsania.yuwan.fragment;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.bean.FavoriteBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;

import java.lang.reflect.Type;

/**
 * 我的收藏: the products the user has collected, one MY_COLLECT card each.
 */
public class MyCollectFragment extends BaseListFragment<FavoriteBean> {

    @Override
    protected String getPageUrl() {
        // FAVORITE_MYFAVORITES ends with "targetType=", so the type is appended here.
        return YuwanApi.FAVORITE_MYFAVORITES + "PRODUCT";
    }

    @Override
    protected Type getServerModelType() {
        return new TypeToken<ListModel<FavoriteBean>>() {
        }.getType();
    }

    @Override
    protected Model convert(FavoriteBean serverModel) {
        Model model = new Model.ModelBuilder()
                .templateType(TemplateType.MY_COLLECT)
                .favoriteBean(serverModel)
                .build();
        return model;
    }
}

/*
 * Plugs the home track feed into HomeListFragment with its endpoint, Gson reply type and
 * MAIN_TRACK models. It also replaces the item decoration so that only the first row has a
 * non-zero divider height.
 */
package com.velsania.yuwan.fragment;

import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;
import com.velsania.yuwan.view.recycler.YuwanItemDecoration;

import java.lang.reflect.Type;

public class HomeTrackFragment extends HomeListFragment<ContentBean> {

    @Override
    protected String getPageUrl() {
        return YuwanApi.HOME_TRACK;
    }

    @Override
    protected Type getServerModelType() {
        // Anonymous subclass so the generic element type survives to Gson at runtime.
        return new TypeToken<ListModel<ContentBean>>() {
        }.getType();
    }

    @Override
    protected Model convert(ContentBean bean) {
        Model model = new Model.ModelBuilder()
                .contentBean(bean)
                .templateType(TemplateType.MAIN_TRACK)
                .build();
        return model;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // A new decoration is built on each call; it reads topMargin from the enclosing instance.
        return new HomeTrackItemDecoration();
    }

    /**
     * Non-static inner class, so it can be built only from a HomeTrackFragment instance.
     */
    private class HomeTrackItemDecoration extends YuwanItemDecoration {
        @Override
        protected int getDividerHeight(int position) {
            // Position 0 gets topMargin and every later position gets 0, so the first item is the
            // only one with a non-zero divider height.
            return position == 0 ? topMargin : 0;
        }
    }
}

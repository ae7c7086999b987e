/*
 * Plugs the home video feed into HomePinterestFragment with its endpoint, Gson reply type and
 * MAIN_VIDEO models. When its view is created on a connection that is not Wi-Fi, it shows the
 * toast_watch_video_flow toast.
 */
package com.velsania.yuwan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;
import com.velsania.yuwan.util.NetworkUtil;

import java.lang.reflect.Type;

public class HomeVideoFragment extends HomePinterestFragment<ContentBean> {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The parent's view setup runs first, so the toast is shown over an already prepared
        // screen.
        super.onViewCreated(view, savedInstanceState);
        // No toast when offline or on Wi-Fi; it appears only when a connection exists and
        // isWifiConnected is false.
        if (NetworkUtil.isNetworkConnected() && !NetworkUtil.isWifiConnected(getContext())) {
            toast(R.string.toast_watch_video_flow, true);
        }
    }

    @Override
    protected String getPageUrl() {
        return YuwanApi.HOME_VIDEO;
    }

    @Override
    protected Type getServerModelType() {
        return new TypeToken<ListModel<ContentBean>>() {
        }.getType();
    }

    @Override
    protected Model convert(ContentBean serverModel) {
        // Setting the template before the bean gives the same model as the other home feeds, which
        // set them in the opposite order.
        Model model = new Model.ModelBuilder()
                .templateType(TemplateType.MAIN_VIDEO)
                .contentBean(serverModel)
                .build();
        return model;
    }
}

/*
 * Supplies the base managed list with what it needs to show followed stars: an endpoint URL, the
 * Gson type for parsing a ListModel of StarBean, and a convert step that turns each StarBean into
 * a display Model. In manage mode the operate button reads "cancel follow". Pressing it collects
 * the ids of the selected rows and sends one batch-unsubscribe POST. The result is reported
 * through notifyOperateSuccess on success, or through a failure toast otherwise.
 */
package com.velsania.yuwan.fragment;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.bean.StarBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;
import com.velsania.yuwan.request.RequestBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 「我的关注 -> 明星」页面
 */
public class MyFollowFragment extends ManagedListFragment<StarBean> {

    @Override
    protected String getPageUrl() {
        return YuwanApi.SUBSCRIBE_MYSUBSCRIBES;
    }

    @Override
    protected Type getServerModelType() {
        // The anonymous TypeToken subclass keeps the full generic type ListModel<StarBean>, which
        // erasure would drop from a plain class literal, so Gson can build the nested StarBean
        // items.
        return new TypeToken<ListModel<StarBean>>() {

        }.getType();
    }

    @Override
    protected Model convert(StarBean serverModel) {
        // Each server item becomes one Model with the MY_FOLLOW template. The StarBean is read
        // back later through getContentBean().star, as onOperateButtonClicked does.
        ContentBean contentBean = new ContentBean();
        contentBean.star = serverModel;
        Model model = new Model.ModelBuilder().contentBean(contentBean).templateType(TemplateType.MY_FOLLOW).build();
        return model;
    }

    @Override
    protected String getOperateButtonText() {
        return getString(R.string.cancel_follow);
    }

    @Override
    protected void onOperateButtonClicked() {
        // Every loaded row is scanned. Rows whose flag is null or false are skipped, so only
        // marked rows reach the request.
        final List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getDataCount(); i++) {
            Model model = adapter.getDataItem(i);
            // extra 9 holds the item's selection flag in manage mode
            if (model.getExtra(9) != null) {
                // The null check above keeps this unboxing from throwing.
                Boolean selected = (Boolean) model.getExtra(9);
                if (selected) {
                    // For example, three selected stars with ids 5, 8 and 12 are later joined into
                    // targetIds "5,8,12".
                    ids.add(String.valueOf(model.getContentBean().star.star.id));
                }
            }
        }
        // With nothing selected, no request is sent and no toast is shown.
        if (ids.size() > 0) {
            new RequestBuilder<ContentModel<Boolean>>().method(Request.Method.POST).type(new TypeToken<ContentModel<Boolean>>() {
            }.getType()).url(YuwanApi
                .BATCH_UNSUBSCRIBE).param("subscribeType", "STAR").param("targetIds", TextUtils.join(",", ids))
                .listener(new Response.Listener<ContentModel<Boolean>>() {
                @Override
                public void onResponse(ContentModel<Boolean> response) {
                    // The callback can arrive after the fragment is detached, when getString and
                    // toast have no context. The isAdded check drops the result in that case.
                    if (isAdded()) {
                        // Success needs a non-null response, code 0, and data equal to true. A
                        // non-zero code or data that is null or false shows the failure toast, as
                        // a network error does.
                        if (response != null && response.getCode() == 0 && response.getData() != null && response.getData()) {
                            notifyOperateSuccess();
                        } else {
                            toast(R.string.star_toast_follow_failed, true);
                        }
                    }
                }
            }).errorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (isAdded()) {
                        toast(R.string.star_toast_follow_failed, true);
                    }
                }
            }).submit();
        }
    }
}

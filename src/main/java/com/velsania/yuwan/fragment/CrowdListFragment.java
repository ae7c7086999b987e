/*
 * Shows a crowdfunding list loaded from a URL passed in the arguments, with the row template also
 * chosen by argument. In managed mode the user selects rows and cancels following them all in one
 * batch request. A confirmed success calls notifyOperateSuccess, and any other outcome toasts a
 * failure. A RefreshListEvent whose list type is "crowd" reloads the list.
 */
package com.velsania.yuwan.fragment;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.crowdfunding.CrowdfundingBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.event.RefreshListEvent;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;
import com.velsania.yuwan.request.RequestBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 众筹列表
 */
public class CrowdListFragment extends ManagedListFragment<CrowdfundingBean> {

    @Override
    protected String getPageUrl() {
        // The whole request URL comes from the "extra_url" argument.
        return getStringArgument("extra_url");
    }

    @Override
    protected Type getServerModelType() {
        return new TypeToken<ListModel<CrowdfundingBean>>() {
        }.getType();
    }

    @Override
    protected Model convert(CrowdfundingBean bean) {
        Model model = new Model.ModelBuilder()
                .crowdfundingBean(bean)
                .templateType(TemplateType.valueOf(getStringArgument("extra_template_type")))
                .build();

        return model;
    }

    @Override
    protected String getOperateButtonText() {
        return getString(R.string.cancel_follow);
    }

    @Override
    protected void onOperateButtonClicked() {
        List<String> selectedIds = new ArrayList<>();
        // Every adapter item is scanned, and the crowdfunding ids of the selected items are
        // collected.
        for (int i = 0; i < adapter.getDataCount(); i++) {
            Model item = adapter.getDataItem(i);
            // extra 9 holds the item's selection state
            if (item.getExtra(9) != null) {
                // The null check above keeps this unboxing from throwing on items that were never
                // toggled.
                Boolean selected = (Boolean) item.getExtra(9);
                if (selected) {
                    selectedIds.add(String.valueOf(item.getCrowdfundingBean().id));
                }
            }
        }

        // No request is sent when nothing is selected.
        if (selectedIds.size() > 0) {
            // The ids are sent comma-joined, so selecting ids 12 and 30 sends "12,30" with
            // subscribeType CROWDFUNDING.
            new RequestBuilder<ContentModel<Boolean>>()
                    .method(Request.Method.POST)
                    .type(new TypeToken<ContentModel<Boolean>>() {
                    }.getType())
                    .url(YuwanApi.BATCH_UNSUBSCRIBE)
                    .param("subscribeType", "CROWDFUNDING")
                    .param("targetIds", TextUtils.join(",", selectedIds))
                    .listener(new Response.Listener<ContentModel<Boolean>>() {
                        @Override
                        public void onResponse(ContentModel<Boolean> response) {
                            // Results that arrive after the fragment is detached are dropped,
                            // because both notifyOperateSuccess and toast need an attached
                            // fragment.
                            if (isAdded()) {
                                // Success requires code 0 and a data value of true. Null data or
                                // false counts as a failure.
                                if (response != null
                                        && response.getCode() == 0
                                        && response.getData() != null
                                        && response.getData()) {
                                    notifyOperateSuccess();
                                } else {
                                    toast(R.string.star_toast_follow_failed, true);
                                }
                            }
                        }
                    })
                    .errorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (isAdded()) {
                                toast(R.string.star_toast_follow_failed, true);
                            }
                        }
                    })
                    .submit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshListEvent refreshListEvent) {
        // Only events whose list type equals "crowd" restart loading. TextUtils.equals also
        // accepts a null type without throwing.
        if (TextUtils.equals(refreshListEvent.getListType(), "crowd")) {
            startLoad();
        }
    }

}

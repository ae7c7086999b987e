/*
 * Shows a paged list of auction items and lets the user unsubscribe from several of them at once.
 * The list URL and the card template come from the fragment arguments "extra_url" and
 * "extra_template_type", and every server item is wrapped in a Model built with that template. The
 * operate button gathers the items whose extra 9 is true and posts all of their ids in one
 * request. On success it calls notifyOperateSuccess. A RefreshListEvent whose list type is
 * "auction", delivered on the main thread, calls startLoad to fetch the list again.
 */
package com.velsania.yuwan.fragment;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.AuctionBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.event.RefreshListEvent;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.util.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuctionListFragment extends ManagedListFragment<AuctionBean> {

    @Override
    protected String getPageUrl() {
        return getStringArgument("extra_url");
    }

    @Override
    protected Type getServerModelType() {
        // Gson needs an anonymous TypeToken subclass to keep the full ListModel<AuctionBean> type
        // at runtime, because type erasure would otherwise drop AuctionBean.
        return new TypeToken<ListModel<AuctionBean>>() {
        }.getType();
    }

    @Override
    protected Model convert(AuctionBean data) {
        // TemplateType.valueOf throws unless the argument names a TemplateType constant exactly,
        // so every tab that opens this fragment must supply a valid name.
        Model model = new Model.ModelBuilder().auctionBean(data).templateType(TemplateType.valueOf(getStringArgument("extra_template_type"))).build();
        return model;
    }

    @Override
    protected String getOperateButtonText() {
        return getString(R.string.cancel_follow);
    }

    @Override
    protected void onOperateButtonClicked() {
        final List<String> selectedIds = new ArrayList<>();
        for (int i = 0; i < adapter.getDataCount(); i++) {
            // Each adapter row is checked so that all selected items go out in a single request.
            Model item = adapter.getDataItem(i);
            // extra 9 holds the item's checked state
            if (item.getExtra(9) != null) {
                // The null check above lets items with no extra 9 count as unchecked, and it
                // avoids a NullPointerException when the Boolean is unboxed here.
                Boolean checked = (Boolean) item.getExtra(9);
                if (checked) {
                    selectedIds.add(String.valueOf(item.getAuctionBean().id));
                }
            }
        }
        // When nothing is checked no request is sent, but the click is still logged below.
        if (selectedIds.size() > 0) {

            // The checked ids are joined with commas, so ids 12 and 30 are sent as targetIds
            // "12,30".
            new RequestBuilder<ContentModel<Boolean>>().method(Request.Method.POST)
                    .type(new TypeToken<ContentModel<Boolean>>() {
                    }.getType())
                    .url(YuwanApi.BATCH_UNSUBSCRIBE)
                    .param("subscribeType", "AUCTION")
                    .param("targetIds", TextUtils.join(",", selectedIds))
                    .listener(new Response.Listener<ContentModel<Boolean>>() {
                        @Override
                        public void onResponse(ContentModel<Boolean> response) {
                            // The response can arrive after the fragment has been removed, so UI
                            // work is skipped once it is no longer added.
                            if (!isAdded()) {
                                return;
                            }
                            // Success needs all of these: a response, code 0, and data that is
                            // exactly true. Any other outcome shows the failure toast.
                            if (response == null || response.getCode() != 0 || response.getData() == null || !response.getData()) {
                                toast(R.string.star_toast_follow_failed, true);
                                return;
                            }

                            notifyOperateSuccess();
                        }
                    })
                    .errorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (!isAdded()) {
                                return;
                            }
                            toast(R.string.star_toast_follow_failed, true);
                        }
                    })
                    .submit();
        }
        LogUtil.logClick(getContext(), getClass().getName(), "unsubscribe", "unsubscribe");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshListEvent refreshListEvent) {
        // TextUtils.equals treats a null list type as no match, so no exception is thrown.
        if (TextUtils.equals(refreshListEvent.getListType(), "auction")) {
            startLoad();
        }
    }

}

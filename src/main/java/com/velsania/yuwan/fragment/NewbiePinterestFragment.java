/*
 * Fills a waterfall grid with newcomer rooms. startLoad sends a GET to the page URL from ThirdUtil
 * and parses the reply as an InkeResponse. Each room in radio_list is wrapped as a NEWBIE_CARD
 * Model, and the finished list is handed to the adapter in one setData call.
 */
package com.velsania.yuwan.fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.live.bean.InkeResponse;
import com.velsania.yuwan.live.bean.RoomBean;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;
import com.velsania.yuwan.request.RequestBuilder;
import com.velsania.yuwan.third.ThirdUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 得到房间数据 创建新人瀑布流
 */

public class NewbiePinterestFragment extends BasePinterestFragment<RoomBean> {


    @Override
    protected void startLoad() {
        new RequestBuilder<InkeResponse>().method(Request.Method.GET).url(ThirdUtil.getInkPageUrl())
                .type(new TypeToken<InkeResponse>() {
                }.getType()).listener(new Response.Listener<InkeResponse>() {
            @Override
            public void onResponse(InkeResponse response) {
                // All four checks must pass. A detached fragment, a null reply, a non-zero code or
                // a missing radio_list leaves the grid as it was.
                if (isAdded() && response != null && response.getCode() == 0 && response.radio_list != null) {
                    List<Model> data = new ArrayList<>();
                    for (RoomBean roomBean : response.radio_list) {
                        Model model = new Model.ModelBuilder().templateType(TemplateType.NEWBIE_CARD).roomBean(roomBean).build();
                        data.add(model);
                    }
                    // The list is handed over only after every room is wrapped, in the server's
                    // order.
                    adapter.setData(data);
                }
            }
        }).errorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the grid keeps whatever it showed before.
                if (!isAdded()) {

                }
            }
        }).submit();
    }

}

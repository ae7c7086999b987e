/*
 * Shows a star's follow state on a text button and toggles it with a POST request. On bind, the
 * view's selected state and label copy model.getContentBean().star.isSubscribe. A click sends a
 * user without an auth token to the login route; otherwise it posts the inverse of the current
 * flag for the star's id. The flag in the model is flipped and the view redrawn only when the
 * server answers with code 0 and a data value of true; any other reply or a network error shows a
 * failure toast and changes nothing.
 */
package com.velsania.yuwan.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.R;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ContentModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.navigate.NavigateManager;
import com.velsania.yuwan.request.RequestBuilder;

public class FollowButtonPresenter extends BasePresenter {
    @Override
    protected void bind(final Model model) {
        // The cast requires the bound view to be a TextView. The selected state lets a selector
        // style the followed and unfollowed looks apart.
        final TextView follow = (TextView)view();
        follow.setSelected(model.getContentBean().star.isSubscribe);
        follow.setText(model.getContentBean().star.isSubscribe ? R.string.followed : R.string.follow);

        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // An empty auth token means nobody is signed in, so no request is sent and the
                // flag stays unchanged.
                if (TextUtils.isEmpty(GlobalConfig.getAuth())) {
                    NavigateManager.navigateTo(v.getContext(), "yuwan://user/login");
                } else {
                    // The payload is typed as ContentModel<Boolean> through a Gson TypeToken so
                    // the data field is read as a Boolean.
                    new RequestBuilder<Boolean>().method(Request.Method.POST)
                            .type(new TypeToken<ContentModel<Boolean>>(){}.getType())
                            .url(YuwanApi.SUBSCRIBE_SUBSCRIBE)
                            .param("starId", String.valueOf(model.getContentBean().star.star.id))
                            .param("isSubscribe", String.valueOf(model.getContentBean().star.isSubscribe ? false : true))
                            .listener(new Response.Listener<ContentModel<Boolean>>() {
                                @Override
                                public void onResponse(final ContentModel<Boolean> response) {
                                    // The null check on getData() has to come before its use as a
                                    // boolean, because unboxing a null Boolean would throw.
                                    if (response != null && response.getCode() == 0 && response.getData() != null && response.getData()) {
                                        // The flag is flipped in the model rather than read back
                                        // from the server, so rebinding the same model shows the
                                        // new state.
                                        model.getContentBean().star.isSubscribe = !model.getContentBean().star.isSubscribe;
                                        follow.setSelected(model.getContentBean().star.isSubscribe);
                                        follow.setText(model.getContentBean().star.isSubscribe ? R.string.followed : R.string.follow);
                                    } else {
                                        Toast.makeText(v.getContext(), R.string.star_toast_follow_failed, Toast.LENGTH_LONG).show();
                                    }
                                }
                            })
                            .errorListener(new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Toast.makeText(v.getContext(), R.string.star_toast_follow_failed, Toast.LENGTH_LONG).show();
                                }
                            }).submit();
                }
            }
        });
    }
}

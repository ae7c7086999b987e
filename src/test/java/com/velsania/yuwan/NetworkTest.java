/*
 * Tests the network layer against the in-process server from AppTestBase. The API URLs must start
 * with the yuwan.server system property. A profile request posts the user on EventBus and saves it
 * in GlobalConfig only when the auth is valid. The app token issued at startup is stored and
 * checked on calls. post sends a raw NetWork call and parses its body into a BaseResponse.
 */
package com.velsania.yuwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velsania.yuwan.bean.UserBean;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.net.BaseResponse;
import com.velsania.yuwan.net.GsonUtil;
import com.velsania.yuwan.net.NetWork;
import com.velsania.yuwan.net.ResponseUtils;
import com.velsania.yuwan.request.RequestCenter;
import com.velsania.yuwan.util.SharedPrefsUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The network layer against the server stand-in: the host setting, the app token, the Volley auth. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest extends AppTestBase {
    /**
     * EventBus subscriber that records the last UserBean posted; the AtomicReference gives
     * idleUntil's lambda a holder it can read.
     */
    public static class Users {
        final AtomicReference<UserBean> got = new AtomicReference<>();

        @Subscribe
        public void onUser(UserBean u) {
            got.set(u);
        }
    }

    @Test
    public void profileRequestSavesAndPostsTheSignedInUser() {
        // The profile URL starts with the yuwan.server property, so requests reach the test
        // server.
        assertTrue(YuwanApi.USER_PROFILE.startsWith(System.getProperty("yuwan.server")));
        Users users = new Users();
        EventBus.getDefault().register(users);
        try {
            signInDemoUser();
            assertEquals(1000, users.got.get().getId());
            assertEquals(1000, GlobalConfig.getUserBean().getId());

            // without a valid auth the answer is refused: an empty bean is posted and nothing is saved
            users.got.set(null);
            GlobalConfig.saveAuth("not-a-session");
            RequestCenter.requestProfile();
            // A refusal still posts a bean, so the wait ends; id 0 marks it empty, and the saved
            // user stays 1000.
            idleUntil("the refusal", () -> users.got.get() != null);
            assertEquals(0, users.got.get().getId());
            assertEquals(1000, GlobalConfig.getUserBean().getId());
        } finally {
            EventBus.getDefault().unregister(users);
        }
    }

    private static BaseResponse<Object> post(String name) {
        AtomicReference<String> body = new AtomicReference<>();
        Map<String, String> params = new HashMap<>();
        params.put("userId", "1000");
        NetWork.getInstance().post(name, params, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                body.set(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failure also fills the body, so the wait ends either way.
                body.set("failed " + t);
            }
        });
        idleUntil(name, () -> body.get() != null);
        // The body is parsed into the raw BaseResponse type, leaving data untyped.
        return GsonUtil.getInstance().fromJson(body.get(), BaseResponse.class);
    }

    @Test
    public void appTokenFromTheStartIsStoredAndCheckedOnEveryCall() {
        awaitAppToken();
        String token = SharedPrefsUtils.getValue("TOKEN", "");
        // The stored token must be one the server handed out.
        assertTrue("the server handed it out", server().store.appTokens.contains(token));
        assertTrue(ResponseUtils.getInstance().isBeanSuccess(post("getSignStatus"), true));

        SharedPrefsUtils.putValue("TOKEN", "forged");
        BaseResponse<Object> refused = post("getSignStatus");
        // A forged token gets code 9091 with a sub message and no data, and its sub code differs
        // from 10002.
        assertEquals(9091, refused.getCode());
        assertTrue(refused.getSubCode() != 10002);
        assertNotNull(refused.getSubMessage());
        assertNull(refused.getData());
        // The issued token is put back in place of the forged one.
        SharedPrefsUtils.putValue("TOKEN", token);
    }
}

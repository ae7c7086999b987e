package com.velsania.yuwan;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.event.UnreadCountEvent;
import com.velsania.yuwan.net.NetWork;
import com.velsania.yuwan.util.SharedPrefsUtils;
import com.velsania.yuwan.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Holds the app-wide state: the instance itself, the Volley queue every RequestBuilder submits to,
 * and the customer-service unread count.
 */
public class YuwanApplication extends Application {
    private static YuwanApplication instance;

    /**
     * Created on first use, so nothing touches the network before a request is made.
     */
    private RequestQueue requestQueue;

    /**
     * Last count carried by an UnreadCountEvent; 0 until one arrives.
     */
    private int unreadCount = 0;

    public static YuwanApplication get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must run before anything loads YuwanApi: its static URLs read the test switch through
        // GlobalConfig, which needs this context.
        GlobalConfig.setAppContext(this);
        SharedPrefsUtils.init(this);
        ToastUtil.init(this);
        EventBus.getDefault().register(this);
        // The app token for the NetWork API; stored under "TOKEN" when the answer arrives.
        NetWork.getInstance().getToken();
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    @Subscribe
    public void onMessageEvent(UnreadCountEvent event) {
        unreadCount = event.getCount();
    }
}

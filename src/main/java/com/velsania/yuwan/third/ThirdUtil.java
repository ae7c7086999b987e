package com.velsania.yuwan.third;

import com.google.gson.Gson;
import com.velsania.yuwan.bean.UserBean;
import com.velsania.yuwan.config.GlobalConfig;
import com.velsania.yuwan.config.YuwanApi;
import com.meelive.ingkee.sdk.plugin.InKeUserInfo;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the live (Inke) and customer-service (Qiyu) platforms get from the app: the live room page
 * address and the signed-in user.
 */
public class ThirdUtil {

    /**
     * One page of live rooms (an InkeResponse), served by the app's own API host.
     */
    public static String getInkPageUrl() {
        String host = GlobalConfig.isTestEnvironment()
                ? YuwanApi.server(YuwanApi.YUWAN_TEST_HOST, "")
                : YuwanApi.server(YuwanApi.YUWAN_HOST, "");
        return host + "inke/page";
    }

    /**
     * The signed-in user as a live room viewer; empty when nobody is signed in.
     */
    public static InKeUserInfo buildInkeUserInfo() {
        InKeUserInfo info = new InKeUserInfo();
        UserBean user = GlobalConfig.getUserBean();
        if (user != null) {
            info.uid = String.valueOf(user.id);
            info.nickname = user.nick;
            info.portrait = user.avatar;
        }
        return info;
    }

    /**
     * The signed-in user for customer service: the user id, and as data a JSON list of key/value
     * pairs (name, phone, avatar). Nobody signed in gives an anonymous visitor (no id, no data).
     */
    public static YSFUserInfo buildYSFUserInfo() {
        YSFUserInfo info = new YSFUserInfo();
        UserBean user = GlobalConfig.getUserBean();
        if (user != null) {
            info.userId = String.valueOf(user.id);
            List<Map<String, String>> data = new ArrayList<>();
            data.add(item("real_name", user.nick));
            data.add(item("mobile_phone", user.telephone));
            data.add(item("avatar", user.avatar));
            info.data = new Gson().toJson(data);
        }
        return info;
    }

    private static Map<String, String> item(String key, String value) {
        Map<String, String> item = new HashMap<>();
        item.put("key", key);
        item.put("value", value);
        return item;
    }
}

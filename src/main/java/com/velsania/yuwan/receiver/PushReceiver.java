package com.velsania.yuwan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velsania.yuwan.navigate.NavigateManager;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 接收推送的广播
 */

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)){
            //先导航到首页，然后导航到相应页面
            NavigateManager.navigateTo(context, "yuwan://home/");
            Bundle bundle = intent.getExtras();
            if(bundle!=null){
                if(bundle.containsKey("cn.jpush.android.EXTRA")){
                    try {
                        JSONObject jsonObject = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                        if(jsonObject.has("url")){
                            String url = jsonObject.getString("url").toString();
                            if(url.startsWith("yuwan://web") && url.length() > "yuwan://web".length()){
                                String realUrl = "http://"+url.substring("yuwan://web".length()+1);
                                // Encoded so the whole address, including its own ? and &, travels
                                // as the single url query value.
                                realUrl = URLEncoder.encode(realUrl);
                                String formatUrl = String.format("yuwan://web?url=%1$s", realUrl);
                                NavigateManager.navigateTo(context, formatUrl);
                            }else{
                                NavigateManager.navigateTo(context, url);
                            }
                        }
                    } catch (Exception e) {
                        // Bad JSON or a missing field is only logged; the home page has already
                        // been opened.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}

package com.velsania.yuwan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the Getui push SDK hands received pushes to. The app shows pushes through JPush
 * (receiver.PushReceiver), so pushes delivered here are not shown.
 */
public class GetuiIntentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

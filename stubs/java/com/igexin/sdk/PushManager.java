// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager), written from its caller
// (activity.HomeActivity). No push service runs: it records the services and whether push is on.
package com.igexin.sdk;

import android.content.Context;

/**
 * Push service setup and push on/off.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Class<?> pushServiceClass;
    private Class<?> intentServiceClass;
    private boolean pushOn;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> serviceClass) {
        pushServiceClass = serviceClass;
    }

    public void registerPushIntentService(Context context, Class<?> serviceClass) {
        intentServiceClass = serviceClass;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    public Class<?> getPushServiceClass() {
        return pushServiceClass;
    }

    public Class<?> getIntentServiceClass() {
        return intentServiceClass;
    }

    public boolean isPushTurnedOn() {
        return pushOn;
    }
}

// Stand-in for the Youzan shop SDK's page state event (com.youzan.androidsdk.event.AbsStateEvent),
// written from its subscriber (fragment.YouzanFragment).
package com.youzan.androidsdk.event;

import android.content.Context;

/**
 * Told when the shop session has been answered, by YouzanBrowser.sync(token) or
 * YouzanBrowser.syncNot().
 */
public abstract class AbsStateEvent {

    public abstract void call(Context context);
}

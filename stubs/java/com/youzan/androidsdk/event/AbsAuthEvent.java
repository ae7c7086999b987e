// Stand-in for the Youzan shop SDK's sign-in event (com.youzan.androidsdk.event.AbsAuthEvent), written
// from its subscriber (fragment.YouzanFragment).
package com.youzan.androidsdk.event;

import android.content.Context;

/**
 * Asked when a shop page needs to know the user. The app answers with YouzanBrowser.sync(token) or
 * YouzanBrowser.syncNot().
 */
public abstract class AbsAuthEvent {

    /** needLogin: the page cannot go on with a guest. */
    public abstract void call(Context context, boolean needLogin);
}

// Stand-in for the Youzan shop SDK's file chooser event (com.youzan.androidsdk.event.AbsChooserEvent),
// written from its subscriber (fragment.YouzanFragment).
package com.youzan.androidsdk.event;

import android.content.Context;
import android.content.Intent;

/**
 * Asked when a shop page wants a file. The app starts the intent for a result and hands the
 * result to YouzanBrowser.receiveFile(requestCode, data).
 */
public abstract class AbsChooserEvent {

    public abstract void call(Context context, Intent intent, int requestCode);
}

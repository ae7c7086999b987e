// Stand-in for the Youzan shop SDK's share event (com.youzan.androidsdk.event.AbsShareEvent), written
// from its subscriber (fragment.YouzanFragment).
package com.youzan.androidsdk.event;

import android.content.Context;

import com.youzan.androidsdk.model.goods.GoodsShareModel;

/**
 * Asked when a shop page shares a goods item.
 */
public abstract class AbsShareEvent {

    public abstract void call(Context context, GoodsShareModel data);
}

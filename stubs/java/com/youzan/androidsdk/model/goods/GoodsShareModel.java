// Stand-in for the Youzan shop SDK's goods share data (com.youzan.androidsdk.model.goods.GoodsShareModel),
// written from its caller (fragment.YouzanFragment).
package com.youzan.androidsdk.model.goods;

/**
 * A goods item a shop page asks to share.
 */
public class GoodsShareModel {

    private final String title;
    private final String desc;
    private final String link;

    public GoodsShareModel(String title, String desc, String link) {
        this.title = title;
        this.desc = desc;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }
}

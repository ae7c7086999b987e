package com.velsania.yuwan.item;

/**
 * One prize activity of the lottery card, as the server sends it.
 */
public class LotteryItem {
    private int id;
    private String prizeCover;
    private int prizeTypeNum;
    private String shareUrl;
    private String url;

    public int getId() {
        return id;
    }

    public String getPrizeCover() {
        return prizeCover;
    }

    public int getPrizeTypeNum() {
        return prizeTypeNum;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getUrl() {
        return url;
    }
}

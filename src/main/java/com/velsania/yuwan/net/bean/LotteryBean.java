/*
 * Holds the prizeActivity list of LotteryItem entries; the list is null until setPrizeActivity is
 * called, and toString prints it through the list's own toString.
 */
package com.velsania.yuwan.net.bean;

import com.velsania.yuwan.item.LotteryItem;

import java.util.List;

/**
 * 我的抽奖
 */

public class LotteryBean {
    private List<LotteryItem> prizeActivity;

    public List<LotteryItem> getPrizeActivity() {
        return prizeActivity;
    }

    public void setPrizeActivity(List<LotteryItem> prizeActivity) {
        this.prizeActivity = prizeActivity;
    }

    @Override
    public String toString() {
        return "LotteryBean{" +
                "prizeActivity=" + prizeActivity +
                '}';
    }
}

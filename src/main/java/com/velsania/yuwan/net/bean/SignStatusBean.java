/*
 * Carries the sign-in screen state: whether the feature is shown, today's state, the consecutive
 * count, and the list of SignItemBean days.
 */
package com.velsania.yuwan.net.bean;

import java.util.List;

/**
 * 签到信息
 */

public class SignStatusBean {
    private boolean show; //签到功能显示
    /**
     * Stays 0 when never set, just like an actual streak of zero.
     */
    private int userContinuitySign; //连续签到次数
    private boolean whetherSign; //当天状态
    /**
     * Each SignItemBean has its own whetherSign and userContinuitySign; nothing here keeps them in
     * step with the fields above.
     */
    private List<SignItemBean> sign;//签到列表

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getUserContinuitySign() {
        return userContinuitySign;
    }

    public void setUserContinuitySign(int userContinuitySign) {
        this.userContinuitySign = userContinuitySign;
    }

    public boolean isWhetherSign() {
        return whetherSign;
    }

    public void setWhetherSign(boolean whetherSign) {
        this.whetherSign = whetherSign;
    }

    public List<SignItemBean> getSign() {
        return sign;
    }

    public void setSign(List<SignItemBean> sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        return "SignStatusBean{" +
                "show=" + show +
                ", userContinuitySign=" + userContinuitySign +
                ", whetherSign=" + whetherSign +
                ", sign=" + sign +
                '}';
    }
}

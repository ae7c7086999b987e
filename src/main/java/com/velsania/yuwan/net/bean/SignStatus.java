/*
 * Holds just the two flags show and whetherSign, both false until set; SignStatusBean carries the
 * same two plus the sign list and the streak count.
 */
package com.velsania.yuwan.net.bean;

/**
 * 签到状态判断
 */

public class SignStatus {

    private boolean show;
    private boolean whetherSign;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isWhetherSign() {
        return whetherSign;
    }

    public void setWhetherSign(boolean whetherSign) {
        this.whetherSign = whetherSign;
    }

    @Override
    public String toString() {
        return "SignStatus{" +
                "show=" + show +
                ", whetherSign=" + whetherSign +
                '}';
    }
}

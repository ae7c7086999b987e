/*
 * Result of a completed sign-in: the SignItemBean signed for, a status string, an h5URL and the
 * signOrderId.
 */
package com.velsania.yuwan.net.bean;

/**
 * 签到成功返回实体
 */

public class SignSuccess {

    private SignItemBean sign;
    /**
     * status is free text; this class checks it against no set of values.
     */
    private String status;
    private String h5URL;
    /**
     * Stays 0 when not set, which cannot be told apart from an id of 0.
     */
    private int signOrderId;

    public SignItemBean getSign() {
        return sign;
    }

    public void setSign(SignItemBean sign) {
        this.sign = sign;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getH5URL() {
        return h5URL;
    }

    public void setH5URL(String h5URL) {
        this.h5URL = h5URL;
    }

    public int getSignOrderId() {
        return signOrderId;
    }

    public void setSignOrderId(int signOrderId) {
        this.signOrderId = signOrderId;
    }

    @Override
    public String toString() {
        return "SignSuccess{" +
                "sign=" + sign +
                ", status='" + status + '\'' +
                ", h5URL='" + h5URL + '\'' +
                ", signOrderId=" + signOrderId +
                '}';
    }
}

/*
 * Serializable set of six social-platform handle strings. Each is public and also exposed through
 * a getter and setter pair, and toString quotes every value.
 */
package com.velsania.yuwan.bean;

import java.io.Serializable;

public class SocialAddress implements Serializable {
    /**
     * All six fields are public and start null, so reading them directly gives the same result as
     * the getters.
     */
    public String weibo;
    public String weixin;
    public String qqzone;
    public String zhihu;
    public String jinritoutiao;
    public String bilibili;

    public String getWeibo() {
        return weibo;
    }

    /**
     * Setters store the argument as given, with no null or format check.
     */
    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getQqzone() {
        return qqzone;
    }

    public void setQqzone(String qqzone) {
        this.qqzone = qqzone;
    }

    public String getZhihu() {
        return zhihu;
    }

    public void setZhihu(String zhihu) {
        this.zhihu = zhihu;
    }

    public String getJinritoutiao() {
        return jinritoutiao;
    }

    public void setJinritoutiao(String jinritoutiao) {
        this.jinritoutiao = jinritoutiao;
    }

    public String getBilibili() {
        return bilibili;
    }

    public void setBilibili(String bilibili) {
        this.bilibili = bilibili;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and concatenation writes a null field as the
        // text null, e.g. weibo='null'.
        return "SocialAddress{" +
                "weibo='" + weibo + '\'' +
                ", weixin='" + weixin + '\'' +
                ", qqzone='" + qqzone + '\'' +
                ", zhihu='" + zhihu + '\'' +
                ", jinritoutiao='" + jinritoutiao + '\'' +
                ", bilibili='" + bilibili + '\'' +
                '}';
    }
}

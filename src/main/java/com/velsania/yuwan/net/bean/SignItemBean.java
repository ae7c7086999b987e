/*
 * Describes one sign-in entry: its week and day, the reward's type, name, id and cover, and the
 * user's sign-in state. The accessors are plain, and toString prints every field in declaration
 * order.
 */
package com.velsania.yuwan.net.bean;

/**
 * 签到信息Item
 */

public class SignItemBean {
    /**
     * Primitive fields such as id and codeId default to 0 when never set, so a missing value
     * cannot be told apart from a real 0.
     */
    private int id;
    private String signWeek; //当前周
    private String signDay; //当前天
    /**
     * Kept as a String, so the codes in the comment must be compared as text, not as numbers.
     */
    private String type;//返回的类型 宇宙币：10011 ，兑换码x:x ，实物：30011
    private String name;//返回名称
    private int codeId; //返回id
    private String cover; //封面url
    private String createDate;
    /**
     * whetherSign and taDayWhetherSign are separate flags, both false by default; nothing here
     * derives one from the other.
     */
    private boolean whetherSign; //当天状态
    private String dayName;
    /**
     * An int that is 0 by default; SignStatusBean carries its own userContinuitySign as well.
     */
    private int userContinuitySign; //连续签到次数
    private boolean taDayWhetherSign; //今日是否需要签到获取奖励

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSignWeek() {
        return signWeek;
    }

    public void setSignWeek(String signWeek) {
        this.signWeek = signWeek;
    }

    public String getSignDay() {
        return signDay;
    }

    public void setSignDay(String signDay) {
        this.signDay = signDay;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCodeId() {
        return codeId;
    }

    public void setCodeId(int codeId) {
        this.codeId = codeId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean isWhetherSign() {
        return whetherSign;
    }

    public void setWhetherSign(boolean whetherSign) {
        this.whetherSign = whetherSign;
    }

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public boolean isTaDayWhetherSign() {
        return taDayWhetherSign;
    }

    public void setTaDayWhetherSign(boolean taDayWhetherSign) {
        this.taDayWhetherSign = taDayWhetherSign;
    }

    public int getUserContinuitySign() {
        return userContinuitySign;
    }

    public void setUserContinuitySign(int userContinuitySign) {
        this.userContinuitySign = userContinuitySign;
    }
    @Override
    public String toString() {
        return "SignItemBean{" +
                "id=" + id +
                ", signWeek='" + signWeek + '\'' +
                ", signDay='" + signDay + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", codeId=" + codeId +
                ", cover='" + cover + '\'' +
                ", createDate='" + createDate + '\'' +
                ", whetherSign=" + whetherSign +
                ", dayName='" + dayName + '\'' +
                ", userContinuitySign=" + userContinuitySign +
                ", taDayWhetherSign=" + taDayWhetherSign +
                '}';
    }
}

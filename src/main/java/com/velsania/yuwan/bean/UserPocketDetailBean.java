/*
 * One line with a type string, a float amount and a modify time, linked to its user.
 */
package com.velsania.yuwan.bean;

/**
 * 类功能描述：钱包明细
 */
public class UserPocketDetailBean {
    public Integer id;
    public String orderType;
    public float money;
    public long modifyTime;
    public UserBean user;
}

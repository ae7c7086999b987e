/*
 * Pairs one statistic row with the user it belongs to; not Serializable.
 */
package com.velsania.yuwan.bean;

public class TaskStatisticBean {
    public TaskStatisticItem statisticItem;
    public UserBean user;
}

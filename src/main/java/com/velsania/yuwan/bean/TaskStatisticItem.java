/*
 * Per-user totals keyed by a primitive userId; every field defaults to 0.
 */
package com.velsania.yuwan.bean;

public class TaskStatisticItem {
    public int userId;
    public int count;
    public float revenue;
}

/*
 * Serializable holder with public mutable fields; online starts false, the others null or 0.
 */
package com.velsania.yuwan.model;

import java.io.Serializable;

public class GetCoinConfig implements Serializable {
    public String button;
    public String startTime;
    public String endTime;
    public int count;
    public String rule;
    public String description;
    public boolean online = false;
}

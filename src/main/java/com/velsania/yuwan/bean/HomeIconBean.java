/*
 * Serializable record of an id, a title and an icon string.
 */
package com.velsania.yuwan.bean;

import java.io.Serializable;

public class HomeIconBean implements Serializable {
    public int id;
    public String title;
    public String icon;
}

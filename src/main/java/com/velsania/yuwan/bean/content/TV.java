/*
 * Serializable series record with the same fields as Movie except length; publishTime and
 * publishTimeStr hold the publish time as a long and as text.
 */
package com.velsania.yuwan.bean.content;

import java.io.Serializable;
import java.util.List;

public class TV implements Serializable {
    public String name;
    public Image cover;
    public Image background;
    public String type;
    public String description;
    public String majorStar;
    public String directors;
    public List<StarItem> starItems;
    public List<Image> photos;
    public String platform;
    public String url;
    public long publishTime;
    public String publishTimeStr;
}

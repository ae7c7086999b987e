/*
 * Serializable movie record with images, text fields, StarItem and Image photo lists, a publish
 * time held both as a long and as publishTimeStr text, and a long length.
 */
package com.velsania.yuwan.bean.content;

import java.io.Serializable;
import java.util.List;

public class Movie implements Serializable {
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
    public long length;
}

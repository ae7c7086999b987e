package com.velsania.yuwan.bean.content;

import java.io.Serializable;

/**
 * time is a primitive long, so an unset value reads 0; callers then fall back to the content's
 * createTime.
 */
public class Video implements Serializable {
    public String title;
    public String url;
    public String from;
    public long time;
    public Image cover;
}

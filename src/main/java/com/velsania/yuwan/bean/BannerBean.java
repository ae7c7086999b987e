/*
 * One banner: an image, a link or content id, a type string, and optionally the full content
 * record.
 */
package com.velsania.yuwan.bean;

import com.velsania.yuwan.bean.content.Image;

import java.io.Serializable;

public class BannerBean implements Serializable {
    public Integer id;
    public Integer contentId;
    public Image cover;
    public String url;
    public String type;
    public ContentBean content;
}

package com.velsania.yuwan.bean;

import com.velsania.yuwan.bean.content.Image;

import java.io.Serializable;

/**
 * Shop banner: a cover and the target it opens, named by targetType and targetId.
 */
public class ShopBannerBean implements Serializable {
    public Integer id;
    public String targetType;
    public Integer targetId;
    public Image cover;
}

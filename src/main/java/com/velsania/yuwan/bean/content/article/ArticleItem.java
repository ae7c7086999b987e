/*
 * One serializable article body entry: an ArticleItemType tag alongside text, Image and url
 * fields.
 */
package com.velsania.yuwan.bean.content.article;

import com.velsania.yuwan.bean.content.Image;

import java.io.Serializable;

public class ArticleItem implements Serializable {
    public ArticleItemType type;
    public String text;
    public Image image;
    public String url;
}

/*
 * Serializable article record: title, a long time, source name and image, thumbnail and cover
 * images, and an ordered list of ArticleItem body entries.
 */
package com.velsania.yuwan.bean.content;

import com.velsania.yuwan.bean.content.article.ArticleItem;

import java.io.Serializable;
import java.util.List;

public class Article implements Serializable {
    public String title;
    public long time;
    public String from;
    public Image fromImage;
    public Image thumbnail;
    public Image cover;
    public List<ArticleItem> articleItems;
}

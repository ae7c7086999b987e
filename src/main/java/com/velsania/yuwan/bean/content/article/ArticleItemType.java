/*
 * The six kinds an ArticleItem can be tagged with; Java serialization stores constants by name, so
 * renaming one breaks older streams.
 */
package com.velsania.yuwan.bean.content.article;

public enum ArticleItemType {
    TEXT,
    IMAGE,
    SUBSCRIBE,
    HTML,
    VIDEO,
    MUSIC
}

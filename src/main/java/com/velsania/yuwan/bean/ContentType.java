/*
 * Fixed set of content categories; ContentBean stores one of these as its type.
 */
package com.velsania.yuwan.bean;

public enum ContentType {
    MOVIE,
    IMAGE,
    VIDEO,
    MUSIC,
    CALENDAR,
    BOOK,
    TV,
    ARTICLE,
    NEWS,
    PERIPHERY,
    TOWN,
    LIVE,
    TOPIC
}

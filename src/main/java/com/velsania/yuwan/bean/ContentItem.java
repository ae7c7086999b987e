package com.velsania.yuwan.bean;

import com.velsania.yuwan.bean.content.Article;
import com.velsania.yuwan.bean.content.Book;
import com.velsania.yuwan.bean.content.Calendar;
import com.velsania.yuwan.bean.content.Image;
import com.velsania.yuwan.bean.content.Movie;
import com.velsania.yuwan.bean.content.Music;
import com.velsania.yuwan.bean.content.Periphery;
import com.velsania.yuwan.bean.content.TV;
import com.velsania.yuwan.bean.content.Video;

import java.io.Serializable;

/**
 * Detail of a content. Only the slot matching the content's type is filled; the others stay null.
 */
public class ContentItem implements Serializable {
    public Article article;
    public Book book;
    public Calendar calendar;
    public Image image;
    public Movie movie;
    public Music music;
    public Periphery periphery;
    public TV tv;
    public Video video;
}

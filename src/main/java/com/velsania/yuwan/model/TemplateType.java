/*
 * Kinds of display template, each tied to a fixed int returned by getValue; the numbers are
 * grouped into bands such as 100s, 500s and 1000s and leave gaps like 206 or 209, so they are not
 * ordinal positions.
 */
package com.velsania.yuwan.model;

public enum TemplateType {

  NOT_SUPPORT(-1),
  MAIN_VIDEO(0),
  MAIN_LIVE(1),
  MAIN_TOPIC(2),
  MAIN_TRACK(3), // 赛道
  MAIN_SUBSCRIPTION(4),

  HOMEPAGE_FEED_BIG(10), // 大图
  HOMEPAGE_FEED_NORMAL(11),

  STAR_CARD(100),
  STAR_WORK(101), // 人物作品
  STAR_MOVIE_WORK(102),
  STAR_TV_WORK(103),
  STAR_TEXT_WORK(104),
  STAR_VIDEO(105),
  STAR_LIVE(106),
  STAR_NEWS(107),  // 新闻
  STAR_GOODS(108),
  STAR_ALBUM(109),

  STAR_CALENDAR(110),
  STAR_HISTORY_CALENDAR(111),
  NEWBIE_CARD(112),
  STAR_MUSIC_WORK(113),
  ARTICLE_TITLE(201),
  ARTICLE_FOLLOW(202),
  ARTICLE_TEXT(203),
  ARTICLE_IMAGE(204),
  ARTICLE_HTML5(205),
  ARTICLE_VIDEO(207),
  ARTICLE_MUSIC(208),     // 音乐详情
  COMMENT_ITEM(210),

  MY_FOLLOW(301),
  MY_COLLECT(302),

  STORE_GOODS(404),

  TASK(501),  // 任务
  ORDER(502),  // 订单
  ORDER_PRODUCT(503), // 订单通用详情
  ORDER_CROWD(504), // 众筹订单详情
  ORDER_AUCTION(505), // 竞拍订单详情
  ORDER_DETAILS(506), // 某一种类型订单详情
  ACCOUNT_DETAIL_ITEM(601),

  CROWD(1001),
  AUCTION(1101),
  AUCTION_BID(1102),
  RECHARGE(2001),
  TEXT_MSG(2002),
  SYS_MSG(2003);

  /**
   * Set once in the constructor; nothing shown maps an int back to a constant.
   */
  private final int value;

  TemplateType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}

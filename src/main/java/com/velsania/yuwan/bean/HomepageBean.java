/*
 * Serializable homepage card holding a cover, title, source and time, plus strings that select the
 * card's style and target.
 */
package com.velsania.yuwan.bean;

import com.velsania.yuwan.bean.content.Image;

import java.io.Serializable;

public class HomepageBean implements Serializable {
    /**
     * id and time are primitive longs, so unset values read 0.
     */
    public long id;
    public Image cover;
    public String title;
    public String source;
    public long time;
    public String contentType ;//推送内容跳转类型
    public String cardType;//推送样式选择
    public String url;//跳转展示地址
}

/*
 * Serializable event record that keeps preformatted dateStr and timeStr strings beside a long
 * time, with images, text and a StarItem guest list.
 */
package com.velsania.yuwan.bean.content;

import java.io.Serializable;
import java.util.List;

public class Calendar implements Serializable {
    public String title;
    public Image thumbnail;
    public Image background;
    public String dateStr;
    public String timeStr;
    public long time;
    public String address;
    public String joinInfo;
    public String description;
    public List<StarItem> guests;
}

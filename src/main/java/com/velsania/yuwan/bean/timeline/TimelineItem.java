/*
 * Refers to content by contentId and contentType, with a starId; time is a boxed Long that may be
 * null.
 */
package com.velsania.yuwan.bean.timeline;

import com.velsania.yuwan.bean.ContentType;

import java.io.Serializable;

public class TimelineItem implements Serializable {
    public Long time;
    public int contentId;
    public int starId;
    public ContentType contentType;
}

/*
 * Pairs a ContentBean with a long time through public fields, with no accessors.
 */
package com.velsania.yuwan.bean.timeline;

import com.velsania.yuwan.bean.ContentBean;

import java.io.Serializable;

/**
 * 描述：时间轴
 */
public class TimelineBean implements Serializable {
    public ContentBean content;
    public long time;
}

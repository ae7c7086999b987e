/*
 * Serializable task record with reward figures as floats and times as primitive longs, plus a
 * toString that dumps every field.
 */
package com.velsania.yuwan.bean;

import java.io.Serializable;

public class Task implements Serializable {
    /**
     * id and contentId are boxed and may be null, unlike the primitive figures, which default to
     * 0.
     */
    public Integer id;
    public Integer contentId;
    public float share;
    public float propagation;
    public float sum;
    public long time;

//    other
    public String advertiser;
    public long starttime;
    public long endtime;

    @Override
    public String toString() {
        // Only advertiser, the one string field, is quoted; numbers print bare, e.g. share=0.0
        // when unset.
        return "Task{" +
                "id=" + id +
                ", contentId=" + contentId +
                ", share=" + share +
                ", propagation=" + propagation +
                ", sum=" + sum +
                ", time=" + time +
                ", advertiser='" + advertiser + '\'' +
                ", starttime=" + starttime +
                ", endtime=" + endtime +
                '}';
    }
}

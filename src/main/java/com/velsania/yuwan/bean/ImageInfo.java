/*
 * Image metadata; format starts as jpeg until overwritten, weight and height start at 0, md5 at
 * null.
 */
package com.velsania.yuwan.bean;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    public String format = "jpeg";
    public int weight;
    public int height;
    public String md5;
}

/*
 * Serializable image reference: int width and height, which read 0 when unset, plus a url string.
 */
package com.velsania.yuwan.bean.content;

import java.io.Serializable;

public class Image implements Serializable {
    public int width;
    public int height;
    public String url;
}

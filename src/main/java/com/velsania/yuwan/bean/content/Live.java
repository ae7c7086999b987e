/*
 * Serializable live-stream pointer: a Platform constant plus an int room number, which reads 0
 * when unset.
 */
package com.velsania.yuwan.bean.content;

import java.io.Serializable;

public class Live implements Serializable {
    public enum Platform {
        YINKE,
        YI_ZHIBO
    }
    public Platform platform;
    public int room;
}

/*
 * Serializable music record: platform, name, company, a cover Image, url and a long time.
 */
package com.velsania.yuwan.bean.content;

import java.io.Serializable;

public class Music implements Serializable {
    public String platform;
    public String name;
    public String company;
    public Image cover;
    public String url;
    public long time;
}

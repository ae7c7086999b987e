/*
 * Serializable pair of a time string and its context text.
 */
package com.velsania.yuwan.bean.express;

import java.io.Serializable;

public class ExpressItem implements Serializable {
    public String time;
    public String context;
}

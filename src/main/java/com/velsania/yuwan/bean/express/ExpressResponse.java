/*
 * Serializable response with a message, int status and state codes, and a list of ExpressItem
 * entries in data.
 */
package com.velsania.yuwan.bean.express;

import com.velsania.yuwan.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ExpressResponse extends BaseModel implements Serializable {
    public String message;
    public int status;
    public int state;
    public List<ExpressItem> data;
}

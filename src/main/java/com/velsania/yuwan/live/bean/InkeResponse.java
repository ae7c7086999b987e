/*
 * Response model with a ret code, msg text and list of rooms.
 */
package com.velsania.yuwan.live.bean;

import com.velsania.yuwan.model.BaseModel;

import java.util.List;

public class InkeResponse extends BaseModel {
    public int ret;
    public String msg;
    public List<RoomBean> radio_list;
}

/*
 * Names which list should reload, using one of the string constants below as listType. The
 * constructor accepts any string, so other values pass through unchecked.
 */
package com.velsania.yuwan.event;

import java.io.Serializable;

public class RefreshListEvent implements Serializable{

    private String listType;

    public RefreshListEvent(String listType) {
        this.listType = listType;
    }

    public String getListType() {
        return listType;
    }

    //众筹
    public static final String CROWD = "crowd";
    //竞拍
    public static final String AUCTION = "auction";
    //众筹订单
    public static final String CROWD_ORDER = "crowd_order";
    //竞拍订单
    public static final String AUCTION_ORDER = "auction_order";

    /**
     * List type for product orders.
     */
    public static final String PRODUCT_ORDER = "product_order";
}

/*
 * Bundles an auction order record with its auction and user so all three serialize as one unit.
 */
package com.velsania.yuwan.bean;

import com.velsania.yuwan.bean.pojos.AuctionOrder;

import java.io.Serializable;

public class AuctionOrderBean implements Serializable {
    public AuctionOrder auctionOrder;
    public AuctionBean auctionBean;
    public UserBean userBean;
}

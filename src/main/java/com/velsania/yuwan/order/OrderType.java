/*
 * String keys for the three order kinds: auction, crowdfunding and ordinary product.
 */
package com.velsania.yuwan.order;

public class OrderType {
    public static final String AUCTION = "auction"; // 拍卖
    public static final String CROWD = "crowd"; // 众筹
    public static final String PRODUCT = "product"; /** 普通商品 */
}

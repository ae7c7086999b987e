/*
 * Pairs an Order with its content item; the class does not implement Serializable, so Java
 * serialization of it throws NotSerializableException.
 */
package com.velsania.yuwan.bean;

public class OrderBean {
    public Order order;
    public OrderContentItem orderContentItem;
}

/*
 * Joins a product order record with its product and user into one serializable object.
 */
package com.velsania.yuwan.bean;

import com.velsania.yuwan.bean.pojos.ProductOrder;

import java.io.Serializable;

public class ProductOrderBean implements Serializable {
    public ProductOrder productOrder;
    public ProductBean product;
    public UserBean user;
}

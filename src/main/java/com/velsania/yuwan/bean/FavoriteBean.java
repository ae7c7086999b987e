/*
 * Joins a favorite record with its product and user into one serializable object.
 */
package com.velsania.yuwan.bean;

import com.velsania.yuwan.bean.pojos.Favorite;

import java.io.Serializable;

public class FavoriteBean implements Serializable {
    public Favorite favorite;
    public ProductBean product;
    public UserBean userBean;
}

package com.velsania.yuwan.bean;

import java.io.Serializable;

/**
 * Shipping address. All parts are plain strings, shown or joined as they are.
 */
public class Address implements Serializable {
    public String name;
    public String telephone;
    public String province;
    public String city;
    public String county;
    public String detail;
}

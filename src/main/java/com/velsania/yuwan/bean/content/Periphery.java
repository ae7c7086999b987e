/*
 * Serializable item record with name, description, BigDecimal price, a cover Image and a url.
 */
package com.velsania.yuwan.bean.content;

import java.io.Serializable;
import java.math.BigDecimal;

public class Periphery implements Serializable {
    public String name;
    public String description;
    public BigDecimal price;
    public Image cover;
    public String url;
}

/*
 * Serializable book record with three Image fields, text details, an outline as a list of strings,
 * a long publishTime, a BigDecimal price and a url.
 */
package com.velsania.yuwan.bean.content;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class Book implements Serializable {
    public Image cover;
    public Image thumbnail;
    public Image background;
    public String name;
    public String description;
    public List<String> outline;
    public String publisher;
    public String author;
    public long publishTime;
    public BigDecimal price;
    public String url;
}

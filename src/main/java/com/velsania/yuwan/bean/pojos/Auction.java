/*
 * Holds one auction as a mutable, serializable record whose private fields are read through
 * getters and written through setters that return the same object. Because setters return this,
 * calls chain, as in new Auction().setId(3).setTitle("Vase"). Every field is a reference type, so
 * anything left unset reads as null rather than zero. The three money amounts are BigDecimal,
 * which keeps exact decimal values instead of binary doubles.
 */
package com.velsania.yuwan.bean.pojos;

import com.velsania.yuwan.bean.content.Image;

import java.io.Serializable;
import java.math.BigDecimal;

@SuppressWarnings({ "all", "unchecked", "rawtypes" })
public class Auction implements Serializable {

    // A fixed serialVersionUID keeps previously written streams readable after compatible edits;
    // without it Java derives one from the class shape, so adding a field would make old data fail
    // with InvalidClassException.
    private static final long serialVersionUID = -1715810895;

    // Boxed Integer and Long fields hold null when unset; unboxing a getter result into int or
    // long then throws NullPointerException.
    private Integer id;
    private String  title;
    private Image   cover;
    private Image   thumbnail;
    private Image   homeCover;
    private BigDecimal   basePrice;
    private BigDecimal   currentMaxPrice;
    private BigDecimal   bail;
    private Long    starTime;
    private Long    endTime;
    private Integer peroid;
    private Integer priceRange;
    private String  status;
    private Integer userId;

    // Leaves every field null so the chaining setters can fill only what is needed.
    public Auction() {}

    // Shallow copy: the new object shares the same Image and BigDecimal instances as value, so a
    // change to cover.url through one object is seen through the other, while the immutable
    // BigDecimal values are harmless to share. A null value throws NullPointerException at the
    // first field read.
    public Auction(Auction value) {
        this.id = value.id;
        this.title = value.title;
        this.cover = value.cover;
        this.thumbnail = value.thumbnail;
        this.homeCover = value.homeCover;
        this.basePrice = value.basePrice;
        this.currentMaxPrice = value.currentMaxPrice;
        this.bail = value.bail;
        this.starTime = value.starTime;
        this.endTime = value.endTime;
        this.peroid = value.peroid;
        this.priceRange = value.priceRange;
        this.status = value.status;
        this.userId = value.userId;
    }

    // Arguments are assigned by position with no checks; three Image and three BigDecimal
    // parameters sit side by side, so swapping neighbours such as basePrice and bail compiles and
    // silently stores the wrong amounts.
    public Auction(
        Integer id,
        String  title,
        Image   cover,
        Image   thumbnail,
        Image   homeCover,
        BigDecimal   basePrice,
        BigDecimal   currentMaxPrice,
        BigDecimal   bail,
        Long    starTime,
        Long    endTime,
        Integer peroid,
        Integer priceRange,
        String  status,
        Integer userId
    ) {
        this.id = id;
        this.title = title;
        this.cover = cover;
        this.thumbnail = thumbnail;
        this.homeCover = homeCover;
        this.basePrice = basePrice;
        this.currentMaxPrice = currentMaxPrice;
        this.bail = bail;
        this.starTime = starTime;
        this.endTime = endTime;
        this.peroid = peroid;
        this.priceRange = priceRange;
        this.status = status;
        this.userId = userId;
    }

    public Integer getId() {
        return this.id;
    }

    // Stores the argument as given, null included, and returns this so further setters can follow
    // in one expression.
    public Auction setId(Integer id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    public Auction setTitle(String title) {
        this.title = title;
        return this;
    }

    public Image getCover() {
        return this.cover;
    }

    public Auction setCover(Image cover) {
        this.cover = cover;
        return this;
    }

    public Image getThumbnail() {
        return this.thumbnail;
    }

    public Auction setThumbnail(Image thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public Image getHomeCover() {
        return this.homeCover;
    }

    public Auction setHomeCover(Image homeCover) {
        this.homeCover = homeCover;
        return this;
    }

    // BigDecimal.equals also compares scale, so 10.0 and 10.00 are unequal under equals; compareTo
    // returns 0 for them and is the way to compare basePrice, currentMaxPrice or bail.
    public BigDecimal getBasePrice() {
        return this.basePrice;
    }

    public Auction setBasePrice(BigDecimal basePrice) {
        this.basePrice = basePrice;
        return this;
    }

    public BigDecimal getCurrentMaxPrice() {
        return this.currentMaxPrice;
    }

    public Auction setCurrentMaxPrice(BigDecimal currentMaxPrice) {
        this.currentMaxPrice = currentMaxPrice;
        return this;
    }

    public BigDecimal getBail() {
        return this.bail;
    }

    public Auction setBail(BigDecimal bail) {
        this.bail = bail;
        return this;
    }

    public Long getStarTime() {
        return this.starTime;
    }

    public Auction setStarTime(Long starTime) {
        this.starTime = starTime;
        return this;
    }

    public Long getEndTime() {
        return this.endTime;
    }

    public Auction setEndTime(Long endTime) {
        this.endTime = endTime;
        return this;
    }

    public Integer getPeroid() {
        return this.peroid;
    }

    public Auction setPeroid(Integer peroid) {
        this.peroid = peroid;
        return this;
    }

    public Integer getPriceRange() {
        return this.priceRange;
    }

    public Auction setPriceRange(Integer priceRange) {
        this.priceRange = priceRange;
        return this;
    }

    public String getStatus() {
        return this.status;
    }

    public Auction setStatus(String status) {
        this.status = status;
        return this;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public Auction setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String toString() {
        // Writes the class name, then each value separated by ", " inside parentheses, with null
        // fields printed as "null" and cover through Image's default Object.toString; thumbnail
        // and homeCover do not appear. Example: new Auction().setId(7) prints "Auction (7, null,
        // null, null, null, null, null, null, null, null, null, null)".
        StringBuilder sb = new StringBuilder("Auction (");

        sb.append(id);
        sb.append(", ").append(title);
        sb.append(", ").append(cover);
        sb.append(", ").append(basePrice);
        sb.append(", ").append(currentMaxPrice);
        sb.append(", ").append(bail);
        sb.append(", ").append(starTime);
        sb.append(", ").append(endTime);
        sb.append(", ").append(peroid);
        sb.append(", ").append(priceRange);
        sb.append(", ").append(status);
        sb.append(", ").append(userId);

        sb.append(")");
        return sb.toString();
    }
}

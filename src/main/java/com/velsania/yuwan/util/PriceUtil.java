/*
 * Formats prices as a yuan sign followed by exactly two decimals, from a BigDecimal or a float.
 */
package com.velsania.yuwan.util;

import java.math.BigDecimal;

public class PriceUtil {

    public static String formatPrice(BigDecimal priceBigDecimal) {
        return String.format("¥%1$.2f", priceBigDecimal.doubleValue());
    }

    public static String formatPrice(float price) {
        return String.format("¥%1$.2f", price);
    }
}

/*
 * Holds a single lazily created, process-wide DecimalFormat that starts with pattern "0.00", so
 * amounts format with exactly two decimal places.
 */
package com.velsania.yuwan.util;

import java.text.DecimalFormat;

public class CustomMathUtil {

    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile CustomMathUtil instance;

    private CustomMathUtil() {
        super();
    }

    public static CustomMathUtil getInstance() {
        if (instance == null) {
            synchronized (CustomMathUtil.class) {
                // Rechecks under the lock so that two threads racing past the first check create
                // only one instance.
                if (instance == null) {
                    instance = new CustomMathUtil();
                }
            }
        }
        return instance;
    }

    public DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }

    /**
     * Replaces the format for every caller that shares the singleton.
     */
    public void setDecimalFormat(DecimalFormat decimalFormat) {
        this.decimalFormat = decimalFormat;
    }
}

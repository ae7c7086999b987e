/*
 * Two-state flag held by ContentBean as its contentStatus.
 */
package com.velsania.yuwan.bean;

public enum ContentStatus {
    ENABLE,
    DISABLE
}

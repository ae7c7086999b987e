/*
 * Three scroll states: at rest, moving under touch, and coasting after a fling.
 */
package com.velsania.yuwan.view;

public enum ScrollType {
    IDLE,
    TOUCH_SCROLL,
    FLING
}

/*
 * Empty class with no fields or methods beyond those inherited from Object.
 */
package com.velsania.yuwan.bean;

public class SystemMsg {
}

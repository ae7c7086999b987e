/*
 * Holds the app's custom permission name as a string constant.
 */
package com.velsania.yuwan;

public final class Manifest {

  public static final class permission {
    public static final java.lang.String JPUSH_MESSAGE="com.velsania.yuwan.permission.JPUSH_MESSAGE";
  }
}

package com.velsania.yuwan;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velsania.yuwan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yuwan_web";
  public static final int VERSION_CODE = 703;
  public static final String VERSION_NAME = "2.3.3";
}

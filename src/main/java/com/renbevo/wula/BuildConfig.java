package com.renbevo.wula;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renbevo.wula";
  public static final String BUILD_TYPE = "release";
  public static final boolean LOG_DEBUG = false;
  public static final int TIM_APP_ID = 1400637226;
  public static final int VERSION_CODE = 20240509;
  public static final String VERSION_NAME = "4.0.6";
}

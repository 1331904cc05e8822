package com.dalriro.health.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalriro.health.app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 222061503;
  public static final String VERSION_NAME = "2.3.5";
  public static final long TIMESTAMP = 1655273434462L;
}

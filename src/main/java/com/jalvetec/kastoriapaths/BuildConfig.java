package com.jalvetec.kastoriapaths;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalvetec.kastoriapaths";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEV_ENVIRONMENT = false;
  public static final boolean LOGS = false;
  public static final int VERSION_CODE = 30003000;
  public static final String VERSION_NAME = "3.0.3";
}

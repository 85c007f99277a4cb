package com.lanrovan.loansdk.socialsecurity;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanrovan.loansdk.socialsecurity";
  public static final String BUILD_TYPE = "release";
  public static final String SDK_NAME = "sdk-social-security-loan-sdk";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String FLAVOR = "";
  public static final String SDK_VERSION = "1.0.34";
}

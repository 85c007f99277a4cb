package com.lanrovan.android.usersdksocialsecurity;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lanrovan.android.usersdksocialsecurity";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "0.0.1";
    // Fields from default config.
    public static final String SDK_NAME = "sdk-user-social-security";

    public static final String SDK_VERSION = "1.0.15";

    public static final boolean IS_DEBUG = DEBUG;
}

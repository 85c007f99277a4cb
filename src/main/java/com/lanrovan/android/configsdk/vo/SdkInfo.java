package com.lanrovan.android.configsdk.vo;

/**
 * A module (mod) built into the app, by name and version.
 */
public class SdkInfo {

    public String name;

    public String version;
}

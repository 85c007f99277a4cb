package com.lanrovan.android.configsdk.vo;

/**
 * The SDK the user is in at the moment, by name and version.
 */
public class CurrentSDKInfo {

    public String name;

    public String version;

    public CurrentSDKInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }
}

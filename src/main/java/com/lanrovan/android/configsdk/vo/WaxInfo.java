package com.lanrovan.android.configsdk.vo;

/**
 * A wax: one SDK module of the app, by name and version.
 */
public class WaxInfo {

    public String name;

    public String version;

    public WaxInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }
}

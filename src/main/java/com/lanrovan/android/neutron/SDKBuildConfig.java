/*
 * Holds a map from SDK id to a two-element array of package name and version, which the
 * constructor fills.
 */
package com.lanrovan.android.neutron;

import java.util.HashMap;

/**
 * Any new SDK entry is added in the constructor below, keyed by the SDK id.
 */
public class SDKBuildConfig {

    public HashMap sdkInfos;

    public SDKBuildConfig() {
        sdkInfos = new HashMap();

        //sdkID          sdkPkg             sdkVersion
        sdkInfos.put("sdk-user", new String[]{"sdk-user", "2.7.4-SNAPSHOT"});
    }

}

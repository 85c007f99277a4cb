/*
 * Script pair keyed by a city id; both scripts are plain strings.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

public class JavaScriptInject {

    public String cityId;

    public String jScript;

    public String cScript;
}

/*
 * Groups a city id with two script strings for that city.
 */
package com.lanrovan.sdk.socialsecurity.data;

public class JavaScriptInject {
    public String cityId;
    public String jScript;
    public String cScript;
}

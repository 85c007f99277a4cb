/*
 * Names of the HTTP headers used by requests, including the access-token header; the private
 * constructor keeps this constants holder from being instantiated.
 */
package com.lanrovan.android.usersdksocialsecurity.network;

public final class LrConstant {

    public static final String HEADER_UUID = "X-UUID";
    public static final String HEADER_PLATFORM = "X-PLATFORM";
    public static final String HEADER_DEVICEID = "X-DEVICEID";
    public static final String HEADER_APPVER = "X-APPVER";
    public static final String HEADER_MC = "X-MC";
    public static final String HEADER_UID = "X-UID";

    public static final String ACCESS_TOKEN_HEADER_NAME = "X-ACCESS-TOKEN";

    private LrConstant() {
    }
}

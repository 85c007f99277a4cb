/*
 * Holds the request code shared by the liveness launch and its result check.
 */
package com.lanrovan.android.socialsecurity.msjrloansdk.modle;

public class Constant  {
    /**
     * 活体识别常量
     */
    public static final int BODY_DETECTION = 1000;
}

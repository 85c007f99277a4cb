/*
 * Holds the request code used to start the body-detection activity and match its result.
 */
package com.lanrovan.android.socialsecurity.whtloansdk.modle;

public class Constant {
    //体态识别调用
    public static final int BODY_DETECTION = 1000;
}

/*
 * Shares one integer code and three Chinese error messages for recognizer and scan results.
 */
package com.lanrovan.android.socialsecurity.support.reactnative.data;

public interface Constant {

    int BODY_DETECTION = 1000;

    String RESULT_RECOGNIZER_INIT_FAILED = "算法SDK初始化失败";
    String RESULT_CANCELED = "扫描被取消";
    String RESULT_AUTHENTICATION_FAILED = "API账户验证错误";

}

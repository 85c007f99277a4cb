/*
 * Plain holder for an agreement lookup result, with its code starting at the success value 0.
 */
package com.lanrovan.android.usersdksocialsecurity.network;

public class LrAgreementResponse {
    public static final int RESULT_CODE_SUCCEED = 0;

    public int code = RESULT_CODE_SUCCEED;
    public String message;
    public String agreementName;
    public String agreementUrl;
}

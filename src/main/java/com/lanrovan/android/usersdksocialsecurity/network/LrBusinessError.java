/*
 * Business-level network error that carries a numeric code, a server message and an extra tips
 * string, built on the volley builder's BusinessError. The code and message go to the superclass
 * and are also kept here. getMessage prefers the server's message and otherwise maps the code to a
 * fixed text.
 */
package com.lanrovan.android.usersdksocialsecurity.network;

import android.text.TextUtils;

import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;

public class LrBusinessError extends JsonObjectRequestBuilder.BusinessError {

    private int mBusinessCode;
    private String mErrorMsg;
    private String mTips;

    public static final int CODE_TIPS_ERROR = 2899;

    public LrBusinessError(int code, String message, String tips) {
        super(code, message);
        mBusinessCode = code;
        mErrorMsg = message;
        mTips = tips;
    }

    public String getTips() {
        return mTips;
    }

    public int getBusinessCode() {
        return mBusinessCode;
    }

    @Override
    public String getMessage() {

        String errStr = "";
        // A null or empty message falls through to the code table. For example, code 2009 with no
        // message yields the verification-code text, and any unlisted code yields the server-busy
        // text.
        if (!TextUtils.isEmpty(mErrorMsg)) {
            errStr = mErrorMsg;
        } else {

            switch (mBusinessCode) {
                case 1001:
                    errStr = "未知错误";
                    break;
                case 2009:
                    errStr = "验证码错误";
                    break;
                default:
                    errStr = "服务器忙,请稍后重试!";
                    break;

            }


        }

        return errStr;
    }
}

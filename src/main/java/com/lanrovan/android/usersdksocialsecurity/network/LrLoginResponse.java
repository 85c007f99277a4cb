/*
 * Mutable result of the synchronous login and token refresh calls. Code 0 means success and any
 * other code means failure, with msg giving the reason; reset puts it back into the success state.
 */
package com.lanrovan.android.usersdksocialsecurity.network;

public final class LrLoginResponse {
    public static final int RESULT_CODE_SUCCEED = 0;

    public int code = RESULT_CODE_SUCCEED;
    public String msg = "";

    public LrLoginResponse() {

    }

    public LrLoginResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public void reset() {
        code = RESULT_CODE_SUCCEED;
        msg = "";
    }

    public boolean isSuccess() {
        return code == LrLoginResponse.RESULT_CODE_SUCCEED;
    }

    @Override
    public String toString() {
        return "LrLoginResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}

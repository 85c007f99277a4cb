package com.lanrovan.sdk.ebanklogin.protocol.request.bank;

import com.google.gson.annotations.SerializedName;

/**
 * Answers the verification a login task waits for: an SMS code or a picture captcha.
 */
public class BAALoginSubmitCaptchaRequest {

    @SerializedName("tId")
    public String tId;

    @SerializedName("mobileCaptcha")
    public String mobileCaptcha;

    @SerializedName("pictureCaptcha")
    public String pictureCaptcha;
}

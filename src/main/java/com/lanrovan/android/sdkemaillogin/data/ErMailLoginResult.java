package com.lanrovan.android.sdkemaillogin.data;

import java.io.Serializable;

/**
 * The answer of a mailbox login handed to the login screen: the address, the server's code (-2
 * wants a captcha) and the captcha image.
 */
public class ErMailLoginResult implements Serializable {
    private String email;
    private int code;
    private String captchaImg;

    public String getEmail() {
        return email;
    }

    public int getCode() {
        return code;
    }

    public String getCaptchaImg() {
        return captchaImg;
    }
}

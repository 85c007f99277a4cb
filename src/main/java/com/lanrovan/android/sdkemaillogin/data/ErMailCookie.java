package com.lanrovan.android.sdkemaillogin.data;

/**
 * What a web mail login leaves behind: the address, the password, the session cookie and the
 * page it ended on.
 */
public class ErMailCookie {
    public String email;
    public String pwd;
    public String cookie;
    public String url;
}

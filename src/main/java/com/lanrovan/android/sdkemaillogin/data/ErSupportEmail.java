package com.lanrovan.android.sdkemaillogin.data;

import android.support.annotation.Keep;

/**
 * A mail service the import supports: the address suffix it serves ("@163.com") and, once the
 * user has logged in to it, the account used.
 */
@Keep
public class ErSupportEmail {
    private String mailSuffix;
    private String mailAccount;

    public String getMailSuffix() {
        return mailSuffix;
    }

    public String getMailAccount() {
        return mailAccount;
    }
}

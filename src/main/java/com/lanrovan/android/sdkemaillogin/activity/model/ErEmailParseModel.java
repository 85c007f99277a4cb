package com.lanrovan.android.sdkemaillogin.activity.model;

import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.android.sdkemaillogin.utils.ErEmailRefreshUtils;

import java.util.ArrayList;

/**
 * The bound mailboxes a parse screen adds its mailbox to.
 */
public class ErEmailParseModel {

    public ArrayList<ErEmail> getBoundEmails() {
        return ErEmailRefreshUtils.getBoundEmails();
    }
}

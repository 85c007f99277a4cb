/*
 * Looks up the web-login config cached by ErEmailRefreshUtils.fetchWebEmails. It returns the first
 * entry whose host is a substring of the address and whose useWebLogin flag is 1; later entries
 * are not checked. No cache (an empty string parses to null), a null address or a null host ends
 * in the caught NullPointerException and a null result.
 */
package com.lanrovan.android.sdkemaillogin.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.sdkemaillogin.data.ErWebEmail;

import java.util.ArrayList;

public class ErMailTypeUtil {

    public static ErWebEmail findWebEmailByAddress(String email) {
        try {
            String emailJson = ErDataSaveUtils.getWithExpiry("web_email_list", "");
            ArrayList<ErWebEmail> emails = new Gson().fromJson(emailJson,
                    new TypeToken<ArrayList<ErWebEmail>>() {
                    }.getType());
            for (int i = 0; i < emails.size(); i++) {
                if (email.contains(emails.get(i).getHost()) && (emails.get(i).getUseWebLogin() == 1)) {
                    return emails.get(i);
                }
            }
            return null;
        } catch (NullPointerException e) {
            return null;
        }
    }
}

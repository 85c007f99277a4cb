/*
 * This model supplies the import-email screen with three things: the list of supported mail
 * suffixes, a localized not-supported message, and the call that submits an email login. The
 * suffix list is fetched once and kept in supportEmails for later calls.
 */
package com.lanrovan.android.sdkemaillogin.activity.model;

import com.android.volley.Response;
import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.data.ErJSONObject;
import com.lanrovan.android.sdkemaillogin.data.ErSupportEmail;
import com.lanrovan.android.sdkemaillogin.remote.ErRemoteClient;
import com.lanrovan.android.sdkemaillogin.utils.ErEmailRefreshUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.List;

public class ErImportEmailModel {
    private List<ErSupportEmail> supportEmails;

    public List<ErSupportEmail> getSupportEmails() {
        // The list is cached lazily. If the util returns null, the field stays null, so the next
        // call asks the util again.
        if (supportEmails == null) {
            supportEmails = ErEmailRefreshUtils.getSupportEmails();
        }
        return supportEmails;
    }

    public String getNotSupportHint() {
        return SDKManager.getInstance().getContext().getResources().getString(R.string.er_import_email_not_support);
    }

    public void submitEmailLogin(String account, String password, String captcha, boolean captchaRequired, Response.Listener<ErJSONObject> listener, WacErrorListener errorListener) {
        // A captcha that StrUtils.isEmpty reports as empty is sent as null. Every other argument
        // goes to mailLogin unchanged.
        ErRemoteClient.getInstance().mailLogin(account, password, StrUtils.isEmpty(captcha) ? null : captcha, captchaRequired, listener, errorListener);
    }
}

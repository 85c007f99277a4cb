/*
 * Reads the two email lists cached by ErBoundEmailService and fetches the web-login email config.
 * The readers pull JSON through ErDataSaveUtils and deserialize it with Gson TypeTokens, returning
 * null on any exception. fetchWebEmails caches the server list under the key that
 * ErJumpUtils.findWebEmail and ErMailTypeUtil read.
 */
package com.lanrovan.android.sdkemaillogin.utils;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.android.sdkemaillogin.data.ErSupportEmail;
import com.lanrovan.android.sdkemaillogin.data.ErWebEmail;
import com.lanrovan.android.sdkemaillogin.data.ListData.ErListWebEmail;
import com.lanrovan.android.sdkemaillogin.remote.ErRemoteClient;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

public class ErEmailRefreshUtils {

    public static ArrayList<ErSupportEmail> getSupportEmails() {
        ArrayList<ErSupportEmail> emailList = null;
        try {
            //没有缓存时用本地数据作为默认值
            String emailJson = ErDataSaveUtils.getWithExpiry("web_email_list_1", SDKManager.getInstance().getContext().getString(R.string.er_support_emails));
            // Gson returns null for empty input, so this method can return null without any
            // exception being thrown.
            emailList = new Gson().fromJson(emailJson, new TypeToken<ArrayList<ErSupportEmail>>(){}.getType());
        }catch (Exception e){
        }
        return emailList;
    }

    public static ArrayList<ErEmail> getBoundEmails() {

        try {
            // With no cache, the "" default parses to null, so callers such as
            // ErJumpUtils.isBoundEmail must handle a null list.
            String emailJson = ErDataSaveUtils.getWithExpiry("bound_email_json", "");
            ArrayList<ErEmail> emailList = new Gson().fromJson(emailJson, new TypeToken<ArrayList<ErEmail>>(){}.getType());
            return emailList;
        }catch (Exception e){
            return null;
        }

    }

    // 缓存网页登录邮箱列表
    public static void fetchWebEmails() {

        ErRemoteClient.getInstance().fetchWebEmailConfig(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleWebEmails((ErListWebEmail) response);

            }

            public void handleWebEmails(ErListWebEmail response) {
                ArrayList<ErWebEmail> emails = response.getWebEmails();
                // An empty or missing list keeps the previous cached config. The error listener
                // does nothing, so a failed refresh also keeps it.
                if (!StrongUtils.isEmpty(emails)) {
                    ErDataSaveUtils.save("web_email_list", new Gson().toJson(emails));
                }

            }
        }, new WacErrorListener() {

            @Override
            public void onErrorResponse(WacError error) {
            }
        });
    }
}

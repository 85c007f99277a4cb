package com.lanrovan.android.sdkemaillogin.data.ListData;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.android.sdkemaillogin.remote.result.ErJsonConvertable;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The user's bound mailboxes, the "mailList" array of the mail service's answer.
 */
@Keep
public class ErListEmail implements ErJsonConvertable<ErListEmail> {
    private ArrayList<ErEmail> list;

    public ArrayList<ErEmail> getEmails() {
        return list;
    }

    @Override
    public ErListEmail fromJson(JSONObject json) {
        ErListEmail result = new ErListEmail();
        String mails = json == null ? null : json.optString("mailList", null);
        result.list = mails == null ? new ArrayList<ErEmail>()
                : new Gson().<ArrayList<ErEmail>>fromJson(mails, new TypeToken<ArrayList<ErEmail>>() {
                }.getType());
        return result;
    }
}

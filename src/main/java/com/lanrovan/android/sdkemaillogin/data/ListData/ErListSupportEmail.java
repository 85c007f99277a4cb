package com.lanrovan.android.sdkemaillogin.data.ListData;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.android.sdkemaillogin.data.ErSupportEmail;

import java.util.ArrayList;

/**
 * A server list of {@link ErSupportEmail}, read from the JSON array of the answer's data.
 */
@Keep
public class ErListSupportEmail implements CCMObjectConvertable<ErListSupportEmail> {
    private ArrayList<ErSupportEmail> list;

    public ArrayList<ErSupportEmail> getSupportEmails() {
        return list;
    }

    @Override
    public ErListSupportEmail fromJson(String json) {
        ErListSupportEmail result = new ErListSupportEmail();
        result.list = new Gson().fromJson(json, new TypeToken<ArrayList<ErSupportEmail>>() {
        }.getType());
        return result;
    }
}

package com.lanrovan.android.sdkemaillogin.data.ListData;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.android.sdkemaillogin.data.ErWebEmail;

import java.util.ArrayList;

/**
 * A server list of {@link ErWebEmail}, read from the JSON array of the answer's data.
 */
@Keep
public class ErListWebEmail implements CCMObjectConvertable<ErListWebEmail> {
    private ArrayList<ErWebEmail> list;

    public ArrayList<ErWebEmail> getWebEmails() {
        return list;
    }

    @Override
    public ErListWebEmail fromJson(String json) {
        ErListWebEmail result = new ErListWebEmail();
        result.list = new Gson().fromJson(json, new TypeToken<ArrayList<ErWebEmail>>() {
        }.getType());
        return result;
    }
}

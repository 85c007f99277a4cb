package com.lanrovan.android.usersdksocialsecurity.model;

import com.lanrovan.android.usersdksocialsecurity.LrApplication;
import com.lanrovan.android.usersdksocialsecurity.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LrAgreementResp extends LrResponse {

    public String agreeName;
    public String agreeUrl;

    @Override
    public void fromJson(JSONObject json) {
        super.fromJson(json);
        // Both keys are required. When either is missing, the code parsed by super is overwritten
        // with -1 and a parse-error message, so isSuccess() is false.
        try {
            agreeName = json.getJSONObject("data").getString("agreeName");
            agreeUrl = json.getJSONObject("data").getString("agreeUrl");
        } catch (JSONException e) {
            businessCode = -1;
            errorMsg = LrApplication.getContext().getString(R.string.lr_parse_error);
        }
    }
}

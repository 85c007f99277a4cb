package com.lanrovan.android.usersdksocialsecurity.model;

import com.lanrovan.android.usersdksocialsecurity.LrApplication;
import com.lanrovan.android.usersdksocialsecurity.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LrAgreementResp extends LrResponse {

    public String agreeName;
    public String agreeUrl;
    /** Version of the agreement text; 0 when the server sends none. */
    public int version;

    @Override
    public void fromJson(JSONObject json) {
        super.fromJson(json);
        // Both keys are required. When either is missing from a success, the code parsed by super
        // is overwritten with -1 and a parse-error message, so isSuccess() is false.
        try {
            agreeName = json.getJSONObject("data").getString("agreeName");
            agreeUrl = json.getJSONObject("data").getString("agreeUrl");
            version = json.getJSONObject("data").optInt("version");
        } catch (JSONException e) {
            if (isSuccess()) {
                businessCode = -1;
                errorMsg = LrApplication.getContext().getString(R.string.lr_parse_error);
            }
        }
    }
}

/*
 * Opens the account activation page in the shared web container by writing the page's full address
 * into the launch intent before the base activity starts.
 */
package com.jalvotra.financessdk.app.activity;

import android.os.Bundle;

import com.jalvotra.financessdk.FinanceSdk;
import com.jalvotra.financessdk.utils.StringUtils;

public class ActivationAccountActivity extends WebBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // This runs before super.onCreate so the address is already in the intent when the base
        // classes read it.
        getIntent().putExtra("from_url", FinanceSdk.getHostUrl() + buildAccountUrl());

        super.onCreate(savedInstanceState);

    }

    private String buildAccountUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("/m/wacpay/account/index.htm?needlogin&need_login=1")
                .append(buildQueryParam("back_url", "lanrovan://close"))
                .append(buildQueryParam("return_url", "lanrovan://close"));

        return sb.toString();
    }

    /**
     * Returns "&key=value", or an empty string when the key or value is null or empty. For
     * example, ("back_url", x) gives "&back_url=x", which is appended straight after the fixed
     * query string.
     */
    private static String buildQueryParam(String key, Object value) {
        String result = "";
        if (value != null && key != null) {
            String valueStr = value.toString();
            if (!StringUtils.isEmpty(key) && !StringUtils.isEmpty(valueStr)) {
                result = "&" + key + "=" + valueStr;
            }
        }

        return result;
    }
}

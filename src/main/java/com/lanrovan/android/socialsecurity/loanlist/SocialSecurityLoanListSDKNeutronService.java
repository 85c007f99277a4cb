/*
 * When the router invokes the target route, builds the intent for the loan-list screen, which is a
 * React Native page. Values from the query string and from the manager's extra parameters are both
 * copied into that intent.
 */
package com.lanrovan.android.socialsecurity.loanlist;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;

import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.android.socialsecurity.support.utils.IntentUtil;

import org.json.JSONObject;

@Keep
public class SocialSecurityLoanListSDKNeutronService {

    @Target("social-security-loan-list_loan-list_1508248604460_1")
    public Intent openLoanList(Activity host, String qs, INeutronCallBack callBack) {
        Intent intent = WacReactActivity.create(host, "@wac/sdk-social-security-loan-list", "loan-list");

        // Null when setExtraParams was never called.
        JSONObject loanListExtra = SocialSecurityLoanListSDKManager.getInstance().getExtraParams();
        IntentUtil.parseQS2Intent(intent, qs);
        IntentUtil.parseJSONObject2Intent(intent, loanListExtra);
        return intent;
    }

}

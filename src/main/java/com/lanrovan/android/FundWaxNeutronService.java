package com.lanrovan.android;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;

import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.nativeqs.ParseException;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.teldatro.wax.FundWaxActivity;
import com.teldatro.wax.FundWaxFragment;

import org.json.JSONObject;

/**
 * Routes of the fund module: its two-tab page as an activity or a fragment, and the login it
 * needs.
 */
@Keep
public class FundWaxNeutronService {

    /**
     * Params "index" (the tab, 0 when absent) and "hideback"; FundWaxActivity reads them as
     * "param1" and "param2".
     */
    @Target("sdk-fund-wax_open-fund_1517564447909_1")
    public Intent openFundWax(Activity activity, String params, INeutronCallBack callback) {
        JSONObject query = parse(params);
        Intent intent = new Intent(activity, FundWaxActivity.class);
        intent.putExtra("param1", query.optInt("index", 0));
        intent.putExtra("param2", query.optBoolean("hideback", false));
        return intent;
    }

    @Target("sdk-fund-wax_get-fund_1517564498220_1")
    public Fragment getFundWax(Activity activity, String params, INeutronCallBack callback) {
        JSONObject query = parse(params);
        return FundWaxFragment.newInstance(query.optBoolean("hideback", false), query.optInt("index", 0));
    }

    /**
     * The fund pages need a logged-in user: a logged-in user is answered at once, any other goes
     * through the login page and is answered with its result.
     */
    @Target("sdk-fund-wax_auth_1566557291507_1")
    public void authWax(Activity activity, String params, final INeutronCallBack callback) {
        if (SDKManager.getInstance().getUserInfo().isLoggedIn()) {
            if (callback != null) {
                callback.onDone("{\"status\":\"success\"}");
            }
            return;
        }
        NeutronProviders.of(activity).route("nt://sdk-user/login", activity, new INeutronCallBack() {
            @Override
            public void onDone(String result) {
                if (callback != null) {
                    callback.onDone(result);
                }
            }

            @Override
            public void onError(NeutronError error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    private static JSONObject parse(String params) {
        try {
            return NativeQS.parse(params);
        } catch (ParseException e) {
            return new JSONObject();
        }
    }
}

/*
 * Router entry points, each keyed by a Target string, that open pages of one React Native
 * component. Every method checks that the activity is present and not finishing, builds an intent
 * naming a page, and starts it. accountDetail and accountLogin also decode JSON from the router
 * Params with Gson and copy fields into intent extras before starting.
 */
package com.lanrovan.sdk.socialsecurity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.sdk.socialsecurity.data.AccountDetail;
import com.lanrovan.sdk.socialsecurity.data.AccountLogin;

/**
 * 三方提供的服务
 * e.g:ss
 */
@Keep
public class SocialSecurityNeutronService {

    /**
     * 电话账单
     */
    @Target("social-security_my_tel_bill_1502850973185_1")
    public void telBillList(android.app.Activity activity, Params neutronParams, INeutronCallBack neutronCallback) {
        // A null or finishing activity means no screen opens, and nothing is reported back.
        if (null != activity && !activity.isFinishing()) {
            activity.startActivity(WacReactActivity.create(activity, "@wac/sdk-social-security", "my_tel_bill"));
        }
    }

    /**
     * 邀请列表
     */
    @Target("social-security_invitation_list_1502677212858_1")
    public void invitationList(android.app.Activity activity, Params neutronParams, INeutronCallBack neutronCallback) {
        if (null != activity && !activity.isFinishing()) {
            activity.startActivity(WacReactActivity.create(activity, "@wac/sdk-social-security", "invitation_list"));
        }
    }

    @Target("social-security_account_detail_1505303733344_1")
    public void accountDetail(android.app.Activity activity, Params neutronParams, INeutronCallBack neutronCallback) {
        if (null != activity && !activity.isFinishing()) {
            Intent intent = WacReactActivity.create(activity, "@wac/sdk-social-security", "extra_ss_list");

            try {
                // If the content is missing or empty, no extras are added, and the page still
                // opens.
                if (neutronParams != null && !TextUtils.isEmpty(neutronParams.getContent())) {
                    String json = neutronParams.getContent();

                    Gson gson = new Gson();
                    AccountDetail accountDetail = gson.fromJson(json, AccountDetail.class);
                    if (null != accountDetail && !TextUtils.isEmpty(accountDetail.accountId)) {
                        // accountId arrives as text but is stored as an int extra, e.g. "42"
                        // becomes 42. Non-numeric text throws NumberFormatException, which the
                        // catch below drops, so the extra is left out.
                        intent.putExtra("accountId", Integer.parseInt(accountDetail.accountId));
                    }
                }
            } catch (Exception e) {
                // Do Nothing.
            }
            // This runs after the try block, so a decoding failure never stops navigation.
            activity.startActivity(intent);
        }
    }

    @Target("social-security_account_login_1505303819473_1")
    public void accountLogin(android.app.Activity activity, Params neutronParams, INeutronCallBack neutronCallback) {
        if (null != activity && !activity.isFinishing()) {
            Intent intent = WacReactActivity.create(activity, "@wac/sdk-social-security", "extra-ss-login");
            try {
                // Malformed JSON throws inside the try and is dropped, so the page opens with no
                // login extras.
                if (neutronParams != null && !TextUtils.isEmpty(neutronParams.getContent())) {
                    String json = neutronParams.getContent();

                    Gson gson = new Gson();
                    AccountLogin accountLogin = gson.fromJson(json, AccountLogin.class);
                    // JSON fields that are absent stay null and are put as null string extras.
                    if (null != accountLogin) {
                        intent.putExtra("orgId", accountLogin.orgId);
                        intent.putExtra("cityId", accountLogin.orgId);
                        intent.putExtra("orgName", accountLogin.orgName);
                    }
                }
            } catch (Exception e) {
                // Do Nothing.
            }
            activity.startActivity(intent);
        }
    }
}

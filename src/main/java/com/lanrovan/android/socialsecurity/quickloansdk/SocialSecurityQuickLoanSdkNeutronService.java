/*
 * Exposes three routing targets keyed by @Target strings. Two of them build an intent for a React
 * screen of the quick-load package, filling its extras first from the given query string and then
 * from the JSON parameters held by the manager. The third closes activities from the manager's
 * activity list, from newest to oldest, until it reaches a known stop screen.
 */
package com.lanrovan.android.socialsecurity.quickloansdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.android.wacai.webview.app.WacWebViewActivity;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;
import com.lanrovan.android.socialsecurity.support.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Keep
public class SocialSecurityQuickLoanSdkNeutronService {

    @Target("social-security-quick-load-sdk_base_info_page_1537343350270_1")
    public Intent openQuickLoanBaseInfoPage(Activity activity, String extra, INeutronCallBack iNeutronCallBack) {
        Intent intent = WacReactActivity.create(activity, "@wac/sdk-social-security-quick-load-sdk", "base_info_page");
        JSONObject quickLoanParams = SocialSecurityQuickLoanSdkManager.getInstance().getQuickLoanParams();

        // Query-string extras go in first and the stored JSON second; quickLoanParams is null if
        // setQuickLoanParams was never called.
        IntentUtil.parseQS2Intent(intent, extra);
        IntentUtil.parseJSONObject2Intent(intent, quickLoanParams);

        return intent;
    }

    @Target("social-security-quick-load-sdk_loan_info_page_1537343325809_1")
    public Intent openQuickLoanLoanInfoPage(Activity activity, String extra, INeutronCallBack iNeutronCallBack) {
        Intent intent = WacReactActivity.create(activity, "@wac/sdk-social-security-quick-load-sdk", "loan_info_page");
        JSONObject quickLoanParams = SocialSecurityQuickLoanSdkManager.getInstance().getQuickLoanParams();

        // Same order as the base-info page: the extra string first, then the manager's stored
        // parameters.
        IntentUtil.parseQS2Intent(intent, extra);
        IntentUtil.parseJSONObject2Intent(intent, quickLoanParams);

        return intent;
    }

    // Finishes tracked activities from the newest down until the loan brief page or the loan list screen is reached.
    @Target("social-security-quick-load-sdk_return_loan_detail_1537152194707_1")
    public static void returnLoanDetail(Activity activity, String extra, INeutronCallBack iNeutronCallBack) {
        // Null or empty means nothing was tracked, so the method returns without finishing
        // anything.
        List<Activity> activities = SocialSecurityQuickLoanSdkManager.getInstance().getActivities();
        if (activities == null || activities.isEmpty()) {
            return;
        }
        // The walk runs over a copy, so changes to the manager's list while activities finish do
        // not shift the indices being read.
        List<Activity> tempList = new ArrayList<>();
        tempList.addAll(activities);

        // Any exception thrown inside the loop ends the walk silently, and activities not yet
        // reached stay open.
        try {
            // Walks from the last added to the first. For example, with [A, B (web page with path
            // /socialsecurity/loan_brief), C, D] it finishes D and C, stops at B, and leaves A and
            // B open.
            for (int i = tempList.size() - 1; i >= 0; i--) {
                Activity ac = tempList.get(i);

                // Null or inactive entries are skipped rather than finished, and they do not stop
                // the walk.
                if (ac != null && ActivityUtils.isActive(ac)) {

                    if (ac instanceof WacWebViewActivity) {
                        String fromUrl = ((WacWebViewActivity) ac).getIntent().getStringExtra("from_url");
                        // Only the path of from_url is compared, so any host or query string on
                        // that URL has no effect on the match.
                        String path = fromUrl == null ? null : Uri.parse(fromUrl).getPath();
                        if (!TextUtils.isEmpty(path) && "/socialsecurity/loan_brief".equals(path)) {
                            break;
                        }
                    }

                    if (ac instanceof WacReactActivity) {
                        // A React screen stops the walk when its rn_module extra names the
                        // loan-list package; the stop screen itself is not finished.
                        String reactModule = ((WacReactActivity) ac).getIntent().getStringExtra("rn_module");
                        if (!TextUtils.isEmpty(reactModule) && "@wac/sdk-social-security-loan-list".equals(reactModule)) {
                            break;
                        }
                    }

                    ac.finish();
                }
            }
        } catch (Exception ex) {
        }
    }
}

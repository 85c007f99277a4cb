/*
 * Methods tagged with @Target ids that the Neutron router can call, each taking the calling
 * activity, a data string and a callback. Fragment methods return FinanceFragment or
 * WebViewFragment with arguments set. The finance methods return intents without starting them.
 * The void methods parse data as a query string with NativeQS and start an activity or web view
 * themselves. @Keep stops code shrinking from removing or renaming the class.
 */
package com.lanrovan.android.socialsecurity.bridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;

import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.nativeqs.ParseException;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.utils.StringUtils;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.android.socialsecurity.bridge.finance.FinanceActivity;
import com.lanrovan.android.socialsecurity.bridge.finance.FinanceAssetActivity;
import com.lanrovan.android.socialsecurity.bridge.finance.FinanceFragment;
import com.lanrovan.android.socialsecurity.bridge.fragment.WebViewFragment;
import com.lanrovan.android.socialsecurity.bridge.utils.UrlDispatchEvent;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.BundleUtil;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StorageUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SocialSecurityBridgeNeutronService {
    @Target("social-security-bridge_finance_1507624654297_2")
    public Fragment fetchFinanceFragment(Activity activity, String data, INeutronCallBack callBack) {
        Fragment fragment = new FinanceFragment();
        Bundle bundle = new Bundle();
        // The data string is ignored; the only argument is isFromActivity=false.
        bundle.putBoolean("isFromActivity", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Target("social-security-bridge_financingPage_1511426461473_1")
    public Fragment financeH5Fragment(Activity activity, String data, INeutronCallBack callBack) {
        Fragment fragment = new WebViewFragment();
        // Query-string data becomes the fragment's arguments; loanH5Fragment below does the same,
        // apart from its @Target id.
        fragment.setArguments(BundleUtil.parseQS2Bundle(new Bundle(), data));
        return fragment;
    }
    @Target("social-security-bridge_loanPage_1511426389206_1")
    public Fragment loanH5Fragment(Activity activity, String data, INeutronCallBack callBack) {
        Fragment fragment = new WebViewFragment();
        fragment.setArguments(BundleUtil.parseQS2Bundle(new Bundle(), data));
        return fragment;
    }

    @Target("social-security-bridge_open_finance_sdk_1512009301073_1")
    public Intent openFinanceSDK(Activity activity, String data, INeutronCallBack callBack) {
        // The click is recorded with both PointSDK and Skyline before the intent is returned;
        // starting it is left to the caller.
        PointSDK.onEvent("click_investment_tab");
        Skyline.track("click_investment_tab");
        return new Intent(activity, FinanceActivity.class);
    }

    @Target("social-security-bridge_open_finance_assets_1522134295791_1")
    public Intent openFinanceAssets(Activity activity, String data, INeutronCallBack callBack) {
        return new Intent(activity, FinanceAssetActivity.class);
    }

    //标签
    @Target("social-security-bridge_dispatch_home_event_1515565092469_1")
    public void dispatchHomeEvent(Activity activity, String data, INeutronCallBack callBack) {
        // A missing or finishing activity stops dispatch before any parsing happens.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        UrlDispatchEvent processor;
        try {
            JSONObject jsonObject = NativeQS.parse(data);
            // The "url" value is URI-decoded before dispatch, unlike the pigeon
            // "ssk_dispatch_home_event" handler, which uses urlData.url as given. A missing "url"
            // throws JSONException, which is printed, and nothing opens.
            processor = new UrlDispatchEvent(activity, Uri.decode(jsonObject.getString("url")));
            if (processor.processUrl() && processor.getIntent() != null) {
                activity.startActivity(processor.getIntent());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //跳转意见反馈
    @Target("social-security-bridge_customer-service_1534152542979_1")
    public void jumpToFeedback(Activity activity, String data, INeutronCallBack callBack) {
        // Both URLs are read from stored profile values with "" as the default, using the support
        // StorageUtils class rather than the bridge one.
        String feedback_url = StorageUtils.getStringProfile("feed_back_url", "");
        String loan_feedback_url = StorageUtils.getStringProfile("loan_feed_back_url", "");
        try {
            JSONObject jsonObject = NativeQS.parse(data);
            // String.valueOf turns both a string "1" and a number 1 into "1". A missing "type"
            // makes get throw JSONException, so nothing opens.
            String type = String.valueOf(jsonObject.get("type"));
            // "type=1" opens the loan feedback URL; any other type opens the general one. An empty
            // stored URL returns silently without opening anything.
            if ("1".equals(type)) {
                if (StringUtils.isEmpty(loan_feedback_url)) {
                    return;
                }
                WebViewSDK.openWebView(activity, loan_feedback_url);
            } else {
                if (StringUtils.isEmpty(feedback_url)) {
                    return;
                }
                WebViewSDK.openWebView(activity, feedback_url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

}

/*
 * Router targets, looked up by their @Target ids, that open account pages using the account JSON
 * held by SocialSecurityHomeSDKManager. Both detail targets delegate to accountDetail, which
 * appends the environment's detail path to the "h5query" base and then the name string as a query.
 * addAccounts opens the base plus the query path, and openHomeServicePage returns a React activity
 * intent filled from name and the account fields. The two web view targets do nothing while no
 * account info is set.
 */
package com.lanrovan.android.socialsecurity.home;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;

import com.android.wacai.webview.WebViewSDK;
import com.lanrovan.android.envmanagersdk.WacEnvironment;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.android.socialsecurity.support.utils.IntentUtil;

import org.json.JSONObject;

@Keep
public class SocialSecurityHomeSDKNeutronService {
  private static final String TAG = SocialSecurityHomeSDKNeutronService.class.getName();

  @Target("social-security-home-index_ss-detail_1505814363574_1")
  public void detailPage(Activity activity, String name, INeutronCallBack inCallback) {
    accountDetail(activity, name);
  }

  @Target("social-security-home-index_ss-detail_1529982473302_2")
  public void detailPage2(Activity activity, String name, INeutronCallBack inCallback) {
    accountDetail(activity, name);
  }

  private void accountDetail(Activity activity, String name) {
    JSONObject accountInfo = SocialSecurityHomeSDKManager.getInstance().getAccountInfo();
    if (accountInfo != null) {
      // optString yields "" when "h5query" is absent, so the URL is then just the environment
      // path.
      String detailUrl = accountInfo.optString("h5query") + WacEnvironment.getValue("SS_KEY_H5_DETAIL_PATH");
      // Chooses the separator for name: with base "q" and path "/d?x=1" the URL has a "?", so name
      // "id=5" gives "q/d?x=1&id=5"; with path "/d" it gives "q/d?id=5".
      if (detailUrl.contains("?")) {
        detailUrl = detailUrl + "&" + name;
      } else {
        detailUrl = detailUrl + "?" + name;
      }
      WebViewSDK.openWebView(activity, detailUrl);
    }
  }

  @Target("social-security-home-index_add-ss-card_1505814417699_1")
  public void addAccounts(Activity activity, String name, INeutronCallBack inCallback) {
    JSONObject accountInfo = SocialSecurityHomeSDKManager.getInstance().getAccountInfo();
    if (accountInfo != null) {
      String addAccountUrl = accountInfo.optString("h5query") + WacEnvironment.getValue("SS_KEY_H5_QUERY_PATH");
      WebViewSDK.openWebView(activity, addAccountUrl);
    }
  }


  @Target("social-security-home-index_page_service_1511839565405_1")
  public Intent openHomeServicePage(Activity activity, String name, INeutronCallBack inCallback) {
    // The intent is returned, not started, so the caller decides how to launch the React page.
    Intent intent = WacReactActivity.create(activity, "@wac/sdk-social-security-home-index", "serverPage");
    JSONObject accountInfo = SocialSecurityHomeSDKManager.getInstance().getAccountInfo();
    // The query string in name goes into the intent first, then the account JSON fields are added.
    IntentUtil.parseQS2Intent(intent, name);
    IntentUtil.parseJSONObject2Intent(intent, accountInfo);
    return intent;
  }
}

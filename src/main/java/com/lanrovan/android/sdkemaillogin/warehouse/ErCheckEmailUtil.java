/*
 * Answers questions about one email account, held in the instance, and starts its login.
 * hasLoginCredentials and hasImportTime read values saved through ErDataSaveUtils. The second of
 * these reads the marker that ErStatusWarehouse.updateStatus writes when a query finishes.
 * requestLogin logs in over the network and records the outcome in the shared ErStatusManager
 * warehouse. A status of 886 with its tid is what ErStatusManager.collectPendingResults later
 * polls. showLoginFragment instead opens a web login page in a WacWebViewFragment tagged per
 * account.
 */
package com.lanrovan.android.sdkemaillogin.warehouse;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.wacai.webview.app.WacWebViewFragment;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.android.sdkemaillogin.data.ErJSONObject;
import com.lanrovan.android.sdkemaillogin.data.ErWebEmail;
import com.lanrovan.android.sdkemaillogin.remote.ErRemoteClient;
import com.lanrovan.android.sdkemaillogin.remote.ErResponseParser;
import com.lanrovan.android.sdkemaillogin.remote.result.ErResponseStatus;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.android.sdkemaillogin.utils.ErEmailRefreshUtils;
import com.lanrovan.android.sdkemaillogin.utils.ErMailTypeUtil;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ErCheckEmailUtil {
    /**
     * Joined with the account to form the fragment tag, so addLoginFragment can find and replace
     * the one login fragment of each account.
     */
    private final String tagPrefix = "tag_email_";
    /**
     * The email address every method acts on; only hasLoginCredentials compares it ignoring case.
     */
    String account;

    public ErCheckEmailUtil(String account) {
        this.account = account;
    }

    //判断该邮箱是否保存了可用于登录的信息
    public boolean hasLoginCredentials() {
        // The first bound email whose address equals the account, ignoring case, decides the
        // result; a null list or no match gives false.
        ArrayList<ErEmail> list = ErEmailRefreshUtils.getBoundEmails();
        if (list == null) {
            return false;
        }
        for (ErEmail email : list) {
            if (account.equalsIgnoreCase(email.getEmail())) {
                // A web-login account counts as having credentials only when the saved JSON holds
                // a non-empty "pwd". An empty or malformed stored string makes the JSONObject
                // constructor throw, and the method returns false.
                if (ErMailTypeUtil.findWebEmailByAddress(account) != null) {
                    //web登录
                    String pwdString = ErDataSaveUtils.getWithExpiry("WEB_FOREVER_OTHER_PWD" + account, "");
                    try {
                        JSONObject json = new JSONObject(pwdString);
                        String pwd = json.optString("pwd");
                        return !TextUtils.isEmpty(pwd);
                    } catch (JSONException e) {
                        return false;
                    }
                } else {
                    //非web邮箱，按是否自动刷新判断
                    if (email.isAutoRefresh()) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    //是否有导入过
    public boolean hasImportTime() {
        // True while the account+"time" value saved on status 888 is still present; it is saved
        // with an expiry, so this turns false again once it lapses.
        return !TextUtils.isEmpty(ErDataSaveUtils.getWithExpiry(account + "time", ""));
    }


    //进入账户对应的webview
    public void  showLoginFragment(FragmentActivity activity, ErWebEmail webEmail, int replaceId) {
        addLoginFragment(activity, account, webEmail, replaceId);
    }
    //直接登录
    public void requestLogin() {
        // A response whose parsed status is a success moves the account to 886 with the returned
        // tid. A non-success status or a network error moves it to 885 with a retry message.
        ErRemoteClient.getInstance().mailLogin(
                account,
                "wswcxykgj",
                null,
                true,
                new Response.Listener<ErJSONObject>() {
                    @Override
                    public void onResponse(ErJSONObject response) {
                        ErResponseStatus errorStatus = ErResponseParser.parseResponseStatus(response.getJson());
                        if (errorStatus != null && errorStatus.isSuccess()) {
                            //需要等待
                            ErStatusManager.getInstance().getWarehouse().updateStatusWithTid(account, 886, response.getJson().optString("tid"));
                        } else {
                            ErStatusManager.getInstance().getWarehouse().updateStatus(account, 885);
                            ErStatusManager.getInstance().getWarehouse().setErrorMessage(account, "导入出错，请重试");
                        }
                    }
                }, new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        ErStatusManager.getInstance().getWarehouse().updateStatus(account, 885);
                        ErStatusManager.getInstance().getWarehouse().setErrorMessage(account, "导入出错，请重试");
                    }
                }
        );
    }

    /**
     * Does nothing and returns null without an activity.
     */
    private WacWebViewFragment addLoginFragment(FragmentActivity failedActivity, String email, ErWebEmail webEmail, int replaceId) {
        if (failedActivity == null) {
            return null;
        }
        FragmentManager fragmentManager = failedActivity.getSupportFragmentManager();
        WacWebViewFragment old = (WacWebViewFragment) fragmentManager.findFragmentByTag(tagPrefix + email);
        // Removing the old fragment first keeps at most one fragment with this tag;
        // commitAllowingStateLoss lets the commit run even after the activity has saved its state.
        if (old != null) {
            fragmentManager.beginTransaction().remove(old).commitAllowingStateLoss();
        }
        fragmentManager = failedActivity.getSupportFragmentManager();
        WacWebViewFragment webViewFragment = new WacWebViewFragment();
        Bundle arguments = new Bundle();
        JSONObject map = new JSONObject();
        try {
            map.put("account", email);
            map.put("pwd", "wswcxykgj");
        } catch (JSONException e) {
        }
        // The account and a fixed pwd value are saved as JSON under WEB_TEMP_OTHER_PWD plus the
        // email before the page is opened.
        ErDataSaveUtils.save("WEB_TEMP_OTHER_PWD" + email, map.toString());

        // The email is passed through Uri.encode because characters such as '@' or '+' would
        // otherwise change the meaning of the query string.
        String url = webEmail.getLoginUrl() + "&is_web_email_login=" + webEmail.getHost() + "&is_web_email_login_from_fragment=1" +
                "&web_email=" + Uri.encode(email);
            arguments.putString("from_url", url);

        webViewFragment.setArguments(arguments);
        // A replaceId of 0 adds the fragment without a container view; any other id places it
        // inside that container.
        if (replaceId != 0) {
            fragmentManager.beginTransaction().add(replaceId, webViewFragment, tagPrefix + email).commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().add(webViewFragment, tagPrefix + email).commitAllowingStateLoss();
        }
        return webViewFragment;
    }
}

/*
 * Exposes the module's routes as @Target methods, each keyed by a fixed id string and called with
 * the caller's activity, a params string and a callback that none of them invokes. Page routes
 * build a React Native fragment or activity intent and copy the JSON params held by
 * SocialSecurityMineSDKManager into it, so setJsonParams must run first for those values to
 * appear. The other routes parse params with NativeQS and pass results to VersionUtil or the
 * device event bridge, or open a web view.
 */
package com.lanrovan.android.socialsecurity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;

import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.lanrovan.android.envmanagersdk.WacEnvironment;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.nativeqs.ParseException;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.android.rn.bridge.ui.WacReactFragment;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.android.socialsecurity.mine.utils.DeviceEventUtil;
import com.lanrovan.android.socialsecurity.mine.utils.VersionUtil;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.BundleUtil;
import com.lanrovan.android.socialsecurity.support.utils.IntentUtil;
import com.lanrovan.lib.common.assist.Log;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SocialSecurityMineSDKNeutronService {

    private final static String TAG = SocialSecurityMineSDKNeutronService.class.getName();

    @Target("social-security-mine_index_1505722568988_1")
    public Fragment userPage(Activity activity, String params, INeutronCallBack callBack) {
        Bundle bundle = new Bundle();
        // The module and page keys go in before the JSON params are merged into the same bundle;
        // the fragment is returned for the caller to show.
        bundle.putString("rn_module", "@wac/sdk-social-security-mine");
        bundle.putString("rn_page", "default");
        BundleUtil.parseJSONObejct2Bundle(bundle, SocialSecurityMineSDKManager.getInstance().getJsonParams());
        WacReactFragment fragment = new WacReactFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Target("social-security-mine_cards_1506332495850_1")
    public void socialSecurityCards(Activity activity, String params, INeutronCallBack callBack) {
        JSONObject jsonObject = SocialSecurityMineSDKManager.getInstance().getJsonParams();
        // With params set but no h5query key, optString yields an empty string, so the URL is just
        // the SS_KEY_H5_LIST_PATH value from the environment.
        if (jsonObject != null) {
            WebViewSDK.openWebView(activity, jsonObject.optString("h5query") + WacEnvironment.getValue("SS_KEY_H5_LIST_PATH"));
        }
    }

    @Target("social-security-mine_welfare_1506335106423_1")
    public Intent welfareList(Activity activity, String params, INeutronCallBack callBack) {
        // Same pattern as morePage and aboutUs: an activity intent for one page of the module,
        // with the JSON params copied onto it; the caller starts it.
        Intent intent = WacReactActivity.create(activity, "@wac/sdk-social-security-mine", "welfare_list");
        IntentUtil.parseJSONObject2Intent(intent, SocialSecurityMineSDKManager.getInstance().getJsonParams());
        return intent;
    }

    @Target("social-security-mine_more_1506335126271_1")
    public Intent morePage(Activity activity, String params, INeutronCallBack callBack) {
        Intent intent = WacReactActivity.create(activity, "@wac/sdk-social-security-mine", "more-panel");
        IntentUtil.parseJSONObject2Intent(intent, SocialSecurityMineSDKManager.getInstance().getJsonParams());
        return intent;
    }


    /**
     * reactnative选中tab
     */
    @Target("social-security-mine_select_mine_tab_1506434987855_1")
    public void selectMineTab(final Activity activity, final String params, INeutronCallBack callBack) {
        Log.info(TAG, "SelectMineTabView");
        // An inactive activity ends the route before any tracking, so nothing is recorded or sent.
        if (!ActivityUtils.isActive(activity)) {
            return;
        }
        // The same CLICK_MINE_TAB key goes to both PointSDK and Skyline.
        PointSDK.onEvent(SkylineConstant.CLICK_MINE_TAB);
        Skyline.track(SkylineConstant.CLICK_MINE_TAB);
        // The event is sent from the activity's main looper at least 100 ms later; params is final
        // so the Runnable can read it.
        new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = NativeQS.parse(params);
                    WritableMap map = Arguments.createMap();
                    // getString throws when tabIndex is absent and the catch drops it, so no
                    // SelectMineTabView event goes out; a parse failure is dropped the same way.
                    map.putString(NativeEventConstant.DEFAULT_TAB_INDEX, jsonObject.getString(NativeEventConstant.DEFAULT_TAB_INDEX));
                    DeviceEventUtil.sendDeviceEvent("SelectMineTabView", map);
                } catch (Exception ignored) {
                }
            }
        }, 100);
    }

    /**
     * 检测版本更新
     */
    @Target("social-security-mine_version_1506522818549_1")
    public void sendVersionUpdate(Activity activity, String params, INeutronCallBack callBack) {
        Log.info(TAG, "SendVersionUpdate");
        // Defaults for unparsable params or missing keys: no auto check, dialog shown.
        boolean autoCheck = false;
        boolean showDialog = true;
        try {
            JSONObject jsonObject = NativeQS.parse(params);
            // Both reads share one try, so a missing autoCheck skips the showDialog read: params
            // with showDialog false but no autoCheck still leave showDialog true.
            autoCheck = jsonObject.getBoolean(NativeEventConstant.DEFAULT_AUTO_CHECK_PARAM);
            showDialog = jsonObject.getBoolean(NativeEventConstant.DEFAULT_SHOW_DIALOG_PARAM);
        } catch (JSONException ignored) {
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Runs whatever the parse produced, so a bad params string still triggers a check with the
        // defaults.
        VersionUtil.checkVersion(activity, autoCheck, showDialog);
    }

    /**
     * 显示版本更新提示
     */
    @Target("social-security-mine_showVersionDialog_1542162915601_1")
    public void showVersionDialog(Activity activity, String params, INeutronCallBack callBack) {
        try {
            // The raw params string is passed on unparsed; any exception is swallowed without
            // logging.
            VersionUtil.handleVersionResponse(activity, params);
        } catch (Exception ignored) {
        }
    }

    /**
     * 显示版本小红点
     */
    @Target("social-security-mine_showVersionRedPoint_1542249443034_1")
    public void showRedPoint(Activity activity, String params, INeutronCallBack callBack) {
        VersionUtil.refreshVersionState(activity);
    }

    /**
     * 关于我们
     */
    @Target("social-security-mine_about_us_1511279848507_1")
    public Intent aboutUs(Activity activity, String params, INeutronCallBack callBack) {
        Intent intent = WacReactActivity.create(activity, "@wac/sdk-social-security-mine", "aboutus");
        IntentUtil.parseJSONObject2Intent(intent, SocialSecurityMineSDKManager.getInstance().getJsonParams());
        return intent;
    }

}

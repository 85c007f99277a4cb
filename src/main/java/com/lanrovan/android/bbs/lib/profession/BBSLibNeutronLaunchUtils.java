package com.lanrovan.android.bbs.lib.profession;

import android.app.Activity;
import android.net.Uri;

import com.google.gson.Gson;
import com.lanrovan.android.bbs.lib.profession.share.BBSShareJsonData;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.neutronbridge.NeutronQS;

import org.json.JSONObject;

/**
 * The pages of other SDKs that the forum opens through the router.
 */
public class BBSLibNeutronLaunchUtils {

    public static void launchLogin(Activity activity, INeutronCallBack callBack) {
        NeutronProviders.of(activity).route("nt://sdk-user/login", activity, callBack);
    }

    public static void logout(Activity activity) {
        NeutronProviders.of(activity).route("nt://sdk-user/logout", activity, null);
    }

    /**
     * The user SDK's set-or-change mobile page; mobile is the (masked) number it is asked for.
     */
    public static void launchVerifyMobile(Activity activity, String mobile) {
        NeutronProviders.of(activity).route(
                NeutronQS.buildUrl("nt://sdk-user/mobile", "mobNum=" + Uri.encode(mobile)), activity, null);
    }

    /**
     * The forum's React Native page that picks a user to mention; the pick comes back through the
     * "BBSAtUser" pigeon.
     */
    public static void launchAtPage(Activity activity) {
        NeutronProviders.of(activity).route("wac://bbs?target=" + Uri.encode("wac://bbs/atUser"), activity, null);
    }

    /**
     * The unify-share route of the share SDK, with the share data as its query.
     */
    public static void launchShare(Activity activity, BBSShareJsonData shareData, INeutronCallBack callBack) {
        String query;
        try {
            query = NativeQS.stringify(new JSONObject(new Gson().toJson(shareData)));
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onError(new NeutronError(0, "参数错误:" + e.getMessage()));
            }
            return;
        }
        NeutronProviders.of(activity).route(NeutronQS.buildUrl("nt://sdk-share/unify-share", query), activity, callBack);
    }
}

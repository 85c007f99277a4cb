/*
 * Starts a share of a title, link and description from an activity by one of two paths. One path
 * routes a URL through NeutronProviders; the other calls ShareController with per-platform auth
 * info. Both paths check canShare, which uses the lastShareTime field, so a request within one
 * second of an accepted one is ignored whichever path it takes. Results are shown as short toasts.
 */
package com.lanrovan.dijin.base.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.nativeqs.StringifyException;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.dijin.base.share.MockAuthInfo;
import com.soltabex.share.AuthResult;
import com.soltabex.share.AuthType;
import com.soltabex.share.IAuthInfo;
import com.soltabex.share.ShareController;
import com.soltabex.share.ShareData;
import com.soltabex.share.ShareJsonData;
import com.soltabex.share.ShareListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享
 */

public class ShareUtil {

    /**
     * Static and shared by both share methods and all activities. Its starting value of zero lets
     * the first request pass.
     */
    private static long lastShareTime = 0;

    /**
     * 使用neutron分享
     */
    public static void shareByNeutron(final Activity activity, String title, String url, String content) {
        // A null activity returns before canShare, so it does not start the one-second window.
        if (null == activity || !canShare()) return;
        // The channel list holds the fixed ids 1, 2, 4 and 5, which are sent with the share data.
        ArrayList<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(2);
        list.add(4);
        list.add(5);
        ShareJsonData shareData = new ShareJsonData();
        shareData.setTitle(title);
        shareData.setDescription(content);
        shareData.setUrl(url);
        shareData.setImage("http://s1.cdn-host.example/wis/10/ab00ecab315bf90b_152x152.png");
        shareData.setChannelList(list);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(shareData);
        String jsonUrl = "nt://sdk-share/unify-share";
        try {
            // NativeQS.stringify is given a JSONObject, so the Gson text is parsed back first.
            JSONObject json = new JSONObject(jsonStr);
            // NativeQS.stringify turns the object into a query string, which is appended after a
            // question mark.
            jsonUrl = jsonUrl + "?" + NativeQS.stringify(json);
        } catch (JSONException e) {
            // 拼接失败时使用不带参数的地址
        } catch (StringifyException e) {
            // 拼接失败时使用不带参数的地址
        }

        // The callbacks toast on the same activity that started the share. Both outcomes are also
        // logged under the shareByNeutron tag.
        NeutronProviders.of(activity).route(jsonUrl, activity, new INeutronCallBack() {
            @Override
            public void onDone(String s) {
                Log.d("shareByNeutron", "分享成功:" + s);
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(NeutronError neutronError) {
                Log.d("shareByNeutron", "分享失败:" + neutronError.getMessage());
                Toast.makeText(activity, "分享失败:" + neutronError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 使用分享控制器分享
     */
    public static void shareByAuthController(final Activity activity, String title, String url, String content) {
        if (null == activity || !canShare()) return;
        ShareData shareData = new ShareData();
        shareData.setDescription(content);
        shareData.setTitle(title);
        shareData.setUrl(url);
        shareData.setLocalImagePath("http://s1.cdn-host.example/wis/10/ab00ecab315bf90b_152x152.png");
        ArrayList<IAuthInfo> authInfoList = new ArrayList<IAuthInfo>();

        // QQ types are offered only when a qqKey is configured, and WEIXIN types only when a wxKey
        // is. If neither is configured, an empty list is passed.
        if (!TextUtils.isEmpty(DeviceUtil.getConfigValue("qqKey"))) {
            authInfoList.add(new MockAuthInfo(AuthType.TYPE_QQ_ZONE));
            authInfoList.add(new MockAuthInfo(AuthType.TYPE_QQ));
        }

        if (!TextUtils.isEmpty(DeviceUtil.getConfigValue("wxKey"))) {
            authInfoList.add(new MockAuthInfo(AuthType.TYPE_WEIXIN));
            authInfoList.add(new MockAuthInfo(AuthType.TYPE_WEIXIN_CIRCLE));
        }

        ShareController.doShare(activity, shareData, authInfoList, new ShareListener() {
            @Override
            public void onSuccess(AuthResult authResult) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String s) {
                // The error text from ShareController is shown as-is.
                Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 处理防止多次点击的问题
     */
    private static boolean canShare() {
        long currentTime = System.currentTimeMillis();
        // The comparison is strict. For example, after a share accepted at 1000 ms, a request at
        // 2000 is ignored and one at 2001 is accepted.
        if (currentTime - lastShareTime > 1000) {
            lastShareTime = currentTime;
            return true;
        }
        return false;
    }
}

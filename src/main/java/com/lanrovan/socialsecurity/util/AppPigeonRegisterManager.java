/*
 * Registers named handlers with PigeonManager so the React Native layer can call native code. One
 * handler starts a push-info upload. Two answer with whether MirageTankType is Finished or with
 * request headers. One returns the about-page texts. The answering handlers resolve the supplied
 * PigeonPromise with an object or map. registerPigeonHandlers has to run before the other side
 * sends these events. The header map it returns matches the one RemoteClient.requestWithRetry
 * sends.
 */
package com.lanrovan.socialsecurity.util;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.lanrovan.android.miragetank.MirageTankSDK;
import com.lanrovan.android.miragetank.MirageTankType;
import com.lanrovan.android.pushsdk.data.source.DataRepository;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.socialsecurity.R;
import com.lanrovan.socialsecurity.mode.module.MirageTankState;

import java.util.HashMap;
import java.util.Map;

public class AppPigeonRegisterManager {

    /**
     * These strings are the event names the calling side must use; the fourth event name is
     * written inline further down.
     */
    public static String uploadPushIdEvent = "ssk-android-upload-push-id";
    public static String mirageStatusEvent = "ssk-get-mirage-status";
    public static String customHeaderEvent = "ss-get-custom-header";

    /**
     * 注册给reactNative使用的方法
     */
    public static void registerPigeonHandlers(){
        PigeonManager.getInstance().register(uploadPushIdEvent,null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object map, PigeonPromise pigeonPromise) {
                Log.e("PigeonRegisterManager","upload push id");
                // Starts the push-info upload in DataRepository and sends nothing back through the
                // promise.
                DataRepository.getInstance().uploadPushInfo();
            }
        });
        PigeonManager.getInstance().register(mirageStatusEvent,null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object map, PigeonPromise pigeonPromise) {
                /**
                 * 将配置信息返回给RN 层
                 */
                if (pigeonPromise == null) {
                    return;
                }
                // Wraps the boolean in a MirageTankState, so the caller receives an object with a
                // mirageStatus field rather than a bare value.
                MirageTankState state = new MirageTankState();
                state.mirageStatus = isMirageFinished();
                pigeonPromise.resolve(state);
            }
        });

        PigeonManager.getInstance().register(customHeaderEvent,null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object map, PigeonPromise pigeonPromise) {
                // Resolves with a new map that always holds biz-type and, when the type is
                // Finished, also X-SS-TYPE=1.
                pigeonPromise.resolve(buildCustomHeaders());
            }
        });

        //关于我们
        PigeonManager.getInstance().register("ssk_fetch_about_us",null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object o, PigeonPromise pigeonPromise) {
                // All display texts come from the calling activity's string resources, so this
                // handler needs a non-null activity.
                String appVersion = SDKManager.getInstance().getAppVersion();
                String appName = activity.getResources().getString(R.string.app_name);
                String appIcon = activity.getResources().getString(R.string.app_info_icon);
                String appIntroduceTitle = activity.getResources().getString(R.string.app_introduce_title);
                String appIntroduceContent = activity.getResources().getString(R.string.app_introduce_content);
                String appBottomCopyRight = activity.getResources().getString(R.string.app_bottom_copyright);
                String appBottomCompany = activity.getResources().getString(R.string.app_bottom_company);
                String appBottomCompanyCopy = activity.getResources().getString(R.string.app_bottom_companyCopy);
                //信息
                JSONObject infoMap = new JSONObject();
                infoMap.put("appName", appName);
                // The version is sent with a Chinese label and a space in front of it, not as a
                // bare number.
                infoMap.put("appVersion", "版本号 "+appVersion);
                infoMap.put("appIcon", appIcon);
                //介绍
                JSONObject introduceMap = new JSONObject();
                introduceMap.put("appIntroduceTitle", appIntroduceTitle);
                introduceMap.put("appIntroduceContent", appIntroduceContent);
                //底部
                JSONObject bottomMap = new JSONObject();
                bottomMap.put("appBottomCopyRight", appBottomCopyRight);
                bottomMap.put("appBottomCompany", appBottomCompany);
                bottomMap.put("appBottomCompanyCopy", appBottomCompanyCopy);
                // 整体
                JSONObject resultMap = new JSONObject();
                // Result shape: {info:{appName,appVersion,appIcon},
                // introduce:{appIntroduceTitle,appIntroduceContent},
                // bottom:{appBottomCopyRight,appBottomCompany,appBottomCompanyCopy}}.
                resultMap.put("info", infoMap);
                resultMap.put("introduce", introduceMap);
                resultMap.put("bottom", bottomMap);
                pigeonPromise.resolve(resultMap);
            }
        });
    }


    /**
     * Compares the numeric values of the current type and Finished, the same test
     * RemoteClient.buildTypeHeaders uses.
     */
    private static boolean isMirageFinished() {
        MirageTankType type = MirageTankSDK.getMirageTankType();
        return (MirageTankType.Finished.getValue() == type.getValue());
    }

    /**
     * For a Finished type this gives {X-SS-TYPE=1, biz-type=shebao}; otherwise only biz-type, the
     * same headers requestWithRetry adds.
     */
    private static Map<String, String> buildCustomHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (isMirageFinished()) {
            headers.put("X-SS-TYPE", "1");
        }
        headers.put("biz-type","shebao");
        return headers;
    }
}

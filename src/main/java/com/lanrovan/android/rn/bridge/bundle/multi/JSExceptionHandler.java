/*
 * Treats an intercepted JS exception as fatal when the current thread's stack contains a method
 * named reportFatalException, so the result depends on being called from inside that method. For a
 * fatal exception it builds a JSON summary containing the RN version, the current page's wax name
 * and version from WaxManager, its SDK info and taskId, and one entry per visible SDK with its
 * in-use bundle info. It then throws a JavascriptException with that summary in front of the
 * original message.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.facebook.react.common.JavascriptException;
import com.lanrovan.android.configsdk.WaxManager;
import com.lanrovan.android.configsdk.vo.Wax;
import com.lanrovan.android.rn.bridge.bundle.UserVisibleSDK;
import com.lanrovan.android.rn.bridge.compat.RNVersion;
import com.lanrovan.android.rn.bridge.vo.BundleInfo;

import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Description:  处理被拦截的JS Exception：致命异常附带当前可见bundle信息后重新抛出，其余只打日志
 */

public class JSExceptionHandler implements Func1<String, Void> {

    @Override
    public Void call(String s) {
        boolean interrupt = false;
        // The whole stack is searched and only the method name is compared, so a method with that
        // name in any class counts.
        StackTraceElement[] stes = Thread.currentThread().getStackTrace();
        if (stes != null) {
            for (StackTraceElement ste : stes) {
                if ("reportFatalException".equals(ste.getMethodName())) {
                    interrupt = true;
                    break;
                }
            }
        }
        if (!interrupt) { //非致命异常只打日志
            FLog.e("React", s);
        } else { //致命异常附带bundle信息重新抛出
            throwExceptionWithExtraMessage(s);
        }
        // Reached only on the non-fatal path, because throwExceptionWithExtraMessage always
        // throws.
        return null;
    }

    private void throwExceptionWithExtraMessage(String s) {
        Set<String> sdkList = UserVisibleSDK.getSDKList();
        JSONObject logInfo = new JSONObject();
        JSONArray sdkInfoList = new JSONArray();
        try {
            logInfo.put("RNVersion", RNVersion.getVersion());
            // The array is added before it is filled. JSONObject keeps the reference, so the
            // entries added in the loop below appear in toString.
            logInfo.put("sdkList", sdkInfoList);
            BundleInfo currentWaxInfo = UserVisibleSDK.getCurrentWax();
            List<Wax> currentWaxList = WaxManager.getInstance().getWaxList();
            Wax current = null;
            // If either the current bundle info or the wax list is missing, current stays null and
            // waxInfo, rnInfo and taskId are left out.
            if (currentWaxInfo != null && currentWaxList != null) {
                for (Wax wax : currentWaxList) {
                    if (TextUtils.equals(wax.getName(), currentWaxInfo.waxInfo.name)) {
                        current = wax;
                        break;
                    }
                }
            }
            if (current != null) {
                JSONObject currentWaxInfoJson = new JSONObject();
                currentWaxInfoJson.put("name", current.getName());
                currentWaxInfoJson.put("version", current.getVersion());
                JSONObject currentRNInfo = new JSONObject();
                currentRNInfo.put("name", currentWaxInfo.sdkInfo.name);
                currentRNInfo.put("version", currentWaxInfo.sdkInfo.version);
                logInfo.put("waxInfo", currentWaxInfoJson);
                logInfo.put("rnInfo", currentRNInfo);
                logInfo.put("taskId", currentWaxInfo.taskId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (String rnName : sdkList) {
            JSONObject object = new JSONObject();
            BundleInfo bundleInfo = BundleInfoManager.getInstance().getInUseBundleInfo(rnName);
            // Visible SDKs without bundle info get no entry in sdkList.
            if (bundleInfo != null) {
                try {
                    object.put("name", bundleInfo.sdkInfo.name);
                    object.put("version", bundleInfo.sdkInfo.version);
                    object.put("taskId", bundleInfo.taskId);
                    sdkInfoList.put(object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String innerExtraMessage = logInfo.toString();
        // The result has the form "rnbridge error occurs at {"RNVersion":…,"sdkList":[…]}",
        // followed by a newline and the original JS message.
        String message = String.format("rnbridge error occurs at %s", innerExtraMessage);
        throw new JavascriptException(message + "\n" + s);
    }
}

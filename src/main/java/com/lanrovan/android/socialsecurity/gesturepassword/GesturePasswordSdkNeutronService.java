/*
 * Neutron entry points for the gesture-password feature, each bound to a route by @Target. One
 * opens the page, one reports whether a gesture is enabled, and one lets the host bypass
 * verification. Page requests parse the action query and decide whether a Verify can succeed at
 * once. Otherwise they store the callback wrapper on GesturePasswordSdkManager and return an
 * Intent for GesturePasswordActivity. State comes from the preferences kept by GesturePasswordUtil
 * and from the manager singleton.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.json.JSONObject;

/**
 * 神经元服务
 */

@Keep
public class GesturePasswordSdkNeutronService {

    /*
    * 打开手势密码页面
    * action:
    * 1.Open（开启）  2.Close（关闭）  3.Verify（验证）
    * backUp: 默认1
    * */
    @Target("social-security-gesture-password_gesturePasswordPage_1532662454278_1")
    public Intent gesturePasswordActivity(Activity activity, String action, INeutronCallBack iNeutronCallBack) {
        // A missing or finishing activity gets no intent and no callback.
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        GesturePasswordAction mAction = GesturePasswordAction.parseAction(action);
        // Stays 1 if the action string cannot be parsed or has no integer backUp, because getInt
        // throws and the exception is only logged.
        int backUp = 1;
        try {
            JSONObject actionJson = NativeQS.parse(action);
            backUp = actionJson.getInt("backUp");
        } catch (Exception e) {
            e.printStackTrace();
        }

        GesturePasswordNeutronWrapper neutronWrapper = new GesturePasswordNeutronWrapper(iNeutronCallBack);

        // 校验模式
        if (GesturePasswordAction.Verify.equals(mAction)) {
            boolean gestureStatus = GesturePasswordUtil.isGestureStatus();
            String gestureString = GesturePasswordUtil.getGestureString();
            boolean validateGesture = GesturePasswordSdkManager.getInstance().isValidateGesture();
            String cardSerialNo = SDKManager.getInstance().getHostInfoExtractor().getCardSerialNo();

            // There is nothing to check when the switch is off, no pattern is saved, the host set
            // the bypass flag, or no card serial number is known. In that case success is reported
            // at once, and null means no page opens.
            if (!gestureStatus || TextUtils.isEmpty(gestureString) || validateGesture || TextUtils.isEmpty(cardSerialNo)) {
                neutronWrapper.callBack(mAction, GesturePasswordCallBack.UserVerifySuccess);
                return null;
            }
        }
        // Stored on the singleton so the page can fetch it through getNeutronWrapper; each request
        // replaces the previous wrapper.
        GesturePasswordSdkManager.getInstance().setNeutronWrapper(neutronWrapper);

        Intent intent = new Intent(activity, GesturePasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_GESTURE_ACTION", mAction);
        bundle.putInt("BACK_UP", backUp);
        intent.putExtras(bundle);

        return intent;
    }

    /*
    * 获取手势密码状态  true:开启 默认false
    * */
    @Target("social-security-gesture-password_getStatus_1532664151092_1")
    public void getGesturePasswordStatus(Activity activity, String params, INeutronCallBack iNeutronCallBack) {
        String gestureString = GesturePasswordUtil.getGestureString();
        boolean gestureStatus = GesturePasswordUtil.isGestureStatus();

        // True only when the switch is on and a pattern exists; a switch left on with an empty
        // pattern is turned off and persisted.
        boolean status = false;
        if (gestureStatus) {
            if (TextUtils.isEmpty(gestureString)) {
                GesturePasswordUtil.setGestureStatus(false);
            } else {
                status = true;
            }
        }

        if (iNeutronCallBack != null) {
            DoneBuilder doneBuilder = new DoneBuilder().put("gestureStatus", status);
            iNeutronCallBack.onDone(doneBuilder.toJsonString());
        }
    }

    /*
    * 宿主设置手势密码状态  true:无需校验
    * */
    @Target("social-security-gesture-password_setStatus_1532675151943_1")
    public void setGesturePasswordStatus(Activity activity, String params, INeutronCallBack iNeutronCallBack) {
        try {
            JSONObject jsonObject = NativeQS.parse(params);
            // optBoolean yields false when the key is absent; a parse failure leaves the flag
            // unchanged.
            boolean validateGesture = jsonObject.optBoolean("isValidateGesture");
            GesturePasswordSdkManager.getInstance().setValidateGesture(validateGesture);
            if (validateGesture) {
                // 重置验证错误次数
                GesturePasswordUtil.setVerifyErrorTimes(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

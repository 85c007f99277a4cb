/*
 * Handles the web page's login-success call. Unless the host activity is inactive, it routes one
 * neutron URL that refreshes the social security card on the home page and another that sets
 * gesture password validation to true, then posts "LocationMiddlePage" on the default EventBus. No
 * reply is sent through jsResponseCallback.
 */
package com.lanrovan.android.socialsecurity.home.callback;

import android.app.Activity;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.socialsecurity.support.nativeutils.event.BaseEvent;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QuerySuccessJSHandler implements JsCallHandler {
    /**
     * H5登录查询成功的回调
     * 刷新首页卡片,设置手势密码校验状态
     */
    @Override
    public void handle(WacWebViewContext context, JSONObject params, JsResponseCallback jsResponseCallback) {
        Activity activity = context.getHost().getAndroidContext();
        // When ActivityUtils reports the host as not active, nothing is routed or posted.
        if (!ActivityUtils.isActive(activity)) {
            return;
        }

        //刷新首页,优先刷新首页
        NeutronProviders.of(activity).route("nt://social-security-home-page/refreshSSCard", activity, (INeutronCallBack) null);
        //设置手势密码校验状态
        NeutronProviders.of(activity).route("nt://social-security-gesture-password/setStatus?isValidateGesture=true", activity, (INeutronCallBack) null);

        //要求刷新地区数据
        EventBus.getDefault().post(new BaseEvent("LocationMiddlePage"));
    }
}

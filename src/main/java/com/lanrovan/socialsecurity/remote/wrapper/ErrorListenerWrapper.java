/*
 * Passes library network errors on to a ResponseHandle. When the error carries the code checked
 * below and the host activity is still active, the user is first sent through the logout route.
 * After that, the error code and message go to the handle.
 */
package com.lanrovan.socialsecurity.remote.wrapper;

import android.app.Activity;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.socialsecurity.SocialSecurityManager;
import com.lanrovan.socialsecurity.remote.handle.ResponseHandle;

/**
 * 网络请求错误处理
 *
 */
public class ErrorListenerWrapper extends WacErrorListener {

    /**
     * May be null; in that case only the logout check runs.
     */
    private ResponseHandle handler;

    public ErrorListenerWrapper(ResponseHandle handler) {
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(WacError wacError) {

        if (wacError != null && wacError.getErrCode() == 5004) {
            /**
             * 说明Token过期,跳转登录页面
             */
            Activity activity = SocialSecurityManager.getInstance().getActivity();
            // Routing is skipped when ActivityUtils.isActive rejects the activity, but the handle
            // below still receives the error.
            if (ActivityUtils.isActive(activity)) {
                NeutronProviders.of(activity).route("nt://sdk-user-social-security/logout",activity,(INeutronCallBack) null);
            }
        }

        if (handler != null){
            handler.onError(wacError.getErrCode(),wacError.getErrMsg());
        }
    }
}

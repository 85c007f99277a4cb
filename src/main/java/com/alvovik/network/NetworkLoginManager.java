/*
 * Queues requests that need an authenticated user while a single login runs. Only the first caller
 * that finds no login in progress starts the login flow through the Neutron router. When that flow
 * ends, each queued request is either run again or failed with business error 2001. The loggingIn
 * flag is the shared state: requestLogin sets it, and onLoginFinished, called from the router
 * callbacks, clears it.
 */
package com.alvovik.network;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.alvovik.network.base.NetworkAbstract;
import com.alvovik.network.utils.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 登录处理
 */

public class NetworkLoginManager {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static NetworkLoginManager instance = new NetworkLoginManager();
    private List<NetworkAbstract> pendingRequests;
    private volatile boolean loggingIn;

    private NetworkLoginManager() {
        loggingIn = false;
        pendingRequests = new ArrayList<>();
    }

    public static NetworkLoginManager getInstance() {
        return instance;
    }

    /**
     * Synchronized so that queueing and the check-and-set of loggingIn happen as one step; for
     * example, if two requests arrive while a login is running, both are queued and each call
     * returns at once. A null builder is not queued but can still start a login. When needLogout
     * is true, the logout route runs before the login route.
     */
    public synchronized void requestLogin(NetworkAbstract builder, boolean needLogout) {
        if(pendingRequests != null && builder != null){
            pendingRequests.add(builder);
        }

        if(this.loggingIn){
            return ;
        }
        this.loggingIn = true;
        WeakReference<Activity> weakReference = new WeakReference<>(NetworkUtils.getCurrentActivity());
        if (weakReference.get() != null ) {
            Log.debug("dj-network","activity" + weakReference.get().toString());
            if (needLogout) {
                logoutAndLogin(weakReference.get());
            } else {
                launchLogin(weakReference.get());
            }
        } else {
            //没有可用的Activity，按登录失败处理
            onLoginFinished(false);
        }
    }

    /**
     * 发起登录
     */
    private void launchLogin(final Activity activity) {
        NeutronProviders.of(activity).navigate("nt://sdk-user/login", activity, new INeutronCallBack() {
            @Override
            public void onDone(String response) {

                onLoginFinished(true);
            }

            @Override
            public void onError(NeutronError error) {
                if(error != null){
                    Log.debug("dj-network","error1"+error.toString());
                    NetworkLoginManager.getInstance().onLoginFinished(false);
                }
            }

        });
    }

    private void logoutAndLogin(final Activity activity) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("invalidToken", true);

        NeutronProviders
                .of(activity)
                .navigate("nt://provident-fund-login/logout", activity, new INeutronCallBack() {
                    @Override
                    public void onDone(String response) {
                        // Login starts only after logout succeeds; a logout error ends the whole
                        // flow as failed.
                        launchLogin(activity);
                    }

                    @Override
                    public void onError(NeutronError error) {
                        Log.debug("dj-network", "error1" + error.toString());
                        onLoginFinished(false);
                    }
                });
    }

    /**
     * 登录结束：成功则重新执行等待中的请求，失败则回调错误
     */
    public void onLoginFinished(boolean result) {
        // Cleared first so a later requestLogin call can start a fresh login.
        loggingIn = false;
        if ( pendingRequests == null || pendingRequests.isEmpty()) {
            return;
        }
        for (NetworkAbstract builder : pendingRequests) {
            if (result) {
                builder.execute();
            } else {
                // On failure, each request's own error listener receives code 2001.
                builder.getErrorListener().onErrorResponse(new WacError(new JsonObjectRequestBuilder.BusinessError(2001, "登录失败")));
            }
        }
        // Emptied after the loop so each queued request is handled once per login.
        pendingRequests.clear();

    }

    /**
     * 注册取消登录事件
     */
    public void cancelLogin() {
        // Registers a handler for the NetworkCancelLogin event; the handler does nothing with the
        // activity, the data or the promise.
        PigeonManager.getInstance().register("NetworkCancelLogin", null, new PigeonListening() {
            @Override
            public void run(final Activity activity, Object data, PigeonPromise promise) {

            }
        });
    }
}

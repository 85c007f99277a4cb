package com.lanrovan.android.socialsecurity.support;

import android.app.Activity;

import com.google.gson.Gson;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.android.socialsecurity.bridge.data.UserConfig;
import com.lanrovan.android.socialsecurity.bridge.data.UserRawConfig;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.StrUtils;

public class LoginRegisterManager {
    public LoginRegisterManager() {
    }

    /**
     * Parse failures and route errors resolve the promise with an empty UserConfig instead of
     * rejecting it, so callers only ever see resolve from these paths.
     */
    public static void fetchUserConfig(final PigeonPromise promise) {
        IBundle iBundle = BundleFactory.getInstance().createBundle("nt://sdk-user/getuserinfo");
        iBundle.setCallBack(new INeutronCallBack() {
            @Override
            public void onDone(Object result) {
                this.handleUserConfigInfo((String) result);
            }

            public void handleUserConfigInfo(String rawJson) {
                UserConfig userConfig;
                try {
                    UserRawConfig userRawConfig = new Gson().fromJson(rawJson, UserRawConfig.class);
                    // The conversion's result may be null; it is still resolved as is, and the log
                    // line below allows for that case.
                    userConfig = UserConfig.getUserConfigJson(userRawConfig);
                } catch (Exception e) {
                    // Catches malformed JSON as well as anything thrown by the conversion.
                    userConfig = new UserConfig();
                }
                Log.debug("LoginRegisterManager", userConfig == null ? "userInfo is null" : userConfig.toString());
                if(promise != null) {
                    promise.resolve(userConfig);
                }
            }

            @Override
            public void onError(Error error) {
                if(promise != null) {
                    promise.resolve(new UserConfig());
                }

            }
        });
        // The callback has to be attached before invoke so the reply has a handler.
        NeutronManage.getInstance().invoke(iBundle);
    }

    public static void checkLoginStatus(final OnLoginListener onLoginListener) {
        IBundle iBundle = BundleFactory.getInstance().createBundle("nt://sdk-user/getuserinfo");
        iBundle.setCallBack(new INeutronCallBack() {
            @Override
            public void onDone(Object o) {
                this.handleLoginInfo((String) o);
            }

            public void handleLoginInfo(String rawJson) {
                try {
                    UserRawConfig userRawConfig = new Gson().fromJson(rawJson, UserRawConfig.class);
                    if(onLoginListener != null) {
                        // Logged in means Gson produced an object whose token is non-empty. A null
                        // response string makes Gson return null, giving false; {"token":""} also
                        // gives false.
                        onLoginListener.onLoginResult(userRawConfig != null && !StrUtils.isEmpty(userRawConfig.token));
                    }
                } catch (Exception e) {
                    if(onLoginListener != null) {
                        onLoginListener.onLoginResult(false);
                    }
                }

            }

            @Override
            public void onError(Error error) {
                if(onLoginListener != null) {
                    onLoginListener.onLoginResult(false);
                }

            }
        });
        NeutronManage.getInstance().invoke(iBundle);
    }

    /**
     * Opens the log in page; once it answers, tells whether the user is now logged in. A failed
     * route tells false.
     */
    public static void login(Activity activity, final OnLoginListener onLoginListener) {
        IBundle iBundle = BundleFactory.getInstance().createBundle("nt://sdk-user/login");
        iBundle.setActivity(activity);
        iBundle.setCallBack(new INeutronCallBack() {
            @Override
            public void onDone(Object o) {
                // The login page's result is ignored; the state is read again through a fresh
                // getuserinfo request, so the listener hears only after that second reply.
                checkLoginStatus(onLoginListener);
            }

            @Override
            public void onError(Error error) {
                if(onLoginListener != null) {
                    onLoginListener.onLoginResult(false);
                }
            }
        });
        // Uses route with the activity set above, unlike the data requests, which use invoke.
        NeutronManage.getInstance().route(iBundle);
    }

    public interface OnLoginListener {
        void onLoginResult(boolean loggedIn);
    }

    /**
     * Implemented by callers of UserInfoCallBack, which delivers the raw parsed config.
     */
    public interface OnGetUserInfoListener {
        void onUserInfo(UserRawConfig userRawConfig);
    }
}

/*
 * Wraps the Neutron user routes (login, logout and getuserinfo) for two styles of caller.
 * PigeonPromise callers get a UserConfig, and listener callers get either a boolean login state or
 * the raw user data. The login variants chain two routes: they run login, then query user info
 * afresh rather than reading login's result string. Within these methods, a route error or a parse
 * exception never reaches the caller as an error; it becomes an empty object or false, and it is
 * delivered only when a promise or listener was given.
 */
package com.lanrovan.android.socialsecurity.bridge;

import android.app.Activity;

import com.google.gson.Gson;
import com.lanrovan.android.messagecentersdk.McManager;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.android.socialsecurity.bridge.data.UserConfig;
import com.lanrovan.android.socialsecurity.bridge.data.UserRawConfig;
import com.lanrovan.android.socialsecurity.bridge.mode.SimpleNeutronCallBack;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StrUtils;
import com.lanrovan.lib.common.assist.Log;

public class LoginRegisterManager {

    public static void login(final Activity activity, final PigeonPromise promise) {
        login(activity, new INeutronCallBack() {
            @Override
            public void onDone(String s) {
                // The login result string is ignored; a separate getuserinfo call supplies the
                // user data for the promise.
                getUserInfo(activity, promise);
            }

            @Override
            public void onError(NeutronError neutronError) {
                if (promise != null) {
                    promise.resolve(new UserConfig());
                }
            }
        });
    }

    public static void login(final Activity activity, final OnLoginListener listener) {
        login(activity, new INeutronCallBack() {
            @Override
            public void onDone(String s) {
                // The login state is decided by a fresh user-info lookup, so the listener gets
                // true only when that lookup returns a non-empty token.
                checkLogin(activity, new OnLoginListener() {
                    @Override
                    public void onLogin(boolean isLogin) {
                        if (listener != null) {
                            listener.onLogin(isLogin);
                        }
                    }
                });
            }

            @Override
            public void onError(NeutronError neutronError) {
                if (listener != null) {
                    listener.onLogin(false);
                }
            }
        });
    }

    public static void login(Activity activity, INeutronCallBack iNeutronCallBack) {
        // This is the base route that both other login overloads go through.
        NeutronProviders.of(activity).route("nt://sdk-user/login", activity, iNeutronCallBack);
    }

    public static void logout(Activity activity) {
        // The message center state is reset before the logout route is dispatched.
        McManager.getInstance().reset();
        NeutronProviders.of(activity).route("nt://sdk-user/logout", activity, new SimpleNeutronCallBack());
    }

    public static void logoutAndGetUserInfo(final Activity activity, final PigeonPromise promise) {
        logout(activity);
        // The user-info request is dispatched immediately after the logout route, not from within
        // the logout callback.
        getUserInfo(activity, promise);
    }

    public static void getUserInfo(final Activity activity, final PigeonPromise promise) {
        NeutronProviders.of(activity).route("nt://sdk-user/getuserinfo", activity, new INeutronCallBack() {
            @Override
            public void onDone(String s) {
                UserConfig userInfo;
                try {
                    // The JSON string is parsed to UserRawConfig and then converted to a
                    // UserConfig; any exception in either step gives an empty UserConfig instead.
                    // A null result is logged, then resolved as it is.
                    userInfo = UserConfig.getUserConfigJson((new Gson().fromJson(s, UserRawConfig.class)));
                } catch (Exception e) {
                    userInfo = new UserConfig();
                }
                Log.debug("LoginRegisterManager", userInfo == null ? "userInfo is null" : userInfo.toString());
                if (promise != null) {
                    promise.resolve(userInfo);
                }
            }
            @Override
            public void onError(NeutronError neutronError) {
                if (promise != null) {
                    promise.resolve(new UserConfig());
                }
            }
        });
    }

    public static void checkLogin(final Activity activity, final OnLoginListener listener) {
        NeutronProviders.of(activity).route("nt://sdk-user/getuserinfo", activity, new INeutronCallBack() {
            @Override
            public void onDone(String s) {
                try {
                    UserRawConfig userConfig = new Gson().fromJson(s, UserRawConfig.class);
                    if (listener != null) {
                        // Logged in means the parse gave an object with a non-empty token, so
                        // {"token":""} or an empty response string both give false.
                        listener.onLogin(userConfig != null && !StrUtils.isEmpty(userConfig.token));
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onLogin(false);
                    }
                }
            }
            @Override
            public void onError(NeutronError neutronError) {
                if (listener != null) {
                    listener.onLogin(false);
                }
            }
        });
    }

    public static void getUserInfoWithCallback(final Activity activity, final OnGetUserInfoListener listener) {
        NeutronProviders.of(activity).route("nt://sdk-user/getuserinfo", activity, new INeutronCallBack() {
            @Override
            public void onDone(String s) {
                try {
                    // Unlike checkLogin, the raw parsed object is passed through; Gson returns
                    // null for an empty string, so the listener can receive null here, while
                    // exceptions and route errors give an empty UserRawConfig.
                    UserRawConfig userConfig = new Gson().fromJson(s, UserRawConfig.class);
                    if (listener != null) {
                        listener.onUserInfo(userConfig);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onUserInfo(new UserRawConfig());
                    }
                }
            }
            @Override
            public void onError(NeutronError neutronError) {
                if (listener != null) {
                    listener.onUserInfo(new UserRawConfig());
                }
            }
        });
    }

    /**
     * The listener receives the parsed user data, an empty object on failure, or null when there
     * is nothing to parse.
     */
    public interface OnGetUserInfoListener {
        void onUserInfo(UserRawConfig userInfo);
    }

    /**
     * The isLogin flag is false for route errors, parse failures and empty tokens alike.
     */
    public interface OnLoginListener {
        void onLogin(boolean isLogin);
    }
}

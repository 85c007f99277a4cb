/*
 * Process-wide singleton that fetches authorization configuration and decides whether a page may
 * run. initialize runs once: it registers two hosts, sets a default theme color, hooks lifecycle
 * observers, starts fetching and listens to every activity's lifecycle. fetchAuthorizations runs
 * two group tasks whose string results are parsed, handed to AuthConfigManager and written to
 * files; the second task runs only for a logged-in user. The authorization checks map an activity
 * or fragment to a node and look its data up through AuthUtil and AuthState.
 */
package com.lanrovan.android.auth;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lanrovan.android.auth.data.AuthData;
import com.lanrovan.android.auth.data.AuthState;
import com.lanrovan.android.auth.data.WaxToSubject;
import com.lanrovan.android.auth.util.AuthUtil;
import com.lanrovan.android.auth.util.FileUtils;
import com.lanrovan.android.auth.util.NodeUtil;
import com.lanrovan.android.envmanagersdk.Env;
import com.lanrovan.android.envmanagersdk.WacEnvironment;
import com.lanrovan.android.neutron.lifecycle.NeutronLifecycleManager;
import com.lanrovan.android.neutron.tree.Node;
import com.lanrovan.android.trinityinterface.ITrinityCallback;
import com.lanrovan.android.trinityinterface.TrinityError;
import com.lanrovan.android.trinitymanage.TrinityManage;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AuthManager {

    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static AuthManager instance = new AuthManager();

    private String logTag = "AuthManager";

    /**
     * Plain lists that the notify methods walk in insertion order; a listener added twice is
     * called twice.
     */
    private List<IGlobalAuthOnAuthCallBack> authCallbacks = new ArrayList<>();
    private List<IGlobalAuthOnCancelCallBack> cancelCallbacks = new ArrayList<>();
    private boolean initialized;
    /**
     * Keyed by user id in a concurrent map, so entries can be put and removed from several
     * threads.
     */
    private Map<String, AuthData> authDataCache = new ConcurrentHashMap<>();
    private static String bidTaskKey = "waxToBid";
    public static String authorizationListKey = "authorizationList";
    String text = "";
    int themeColor;


    public static AuthManager getInstance() {
        return instance;
    }

    private AuthManager() {

    }

    /**
     * The flag is set before any other step, so repeated calls return at once even if a later step
     * throws. The SDK context must be an Application, or the cast throws.
     */
    public void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        WacEnvironment.registerHost("sdk-auth-host", Env.PRODUCTION, "https://common.example");
        WacEnvironment.registerHost("sdk-download-host", Env.PRODUCTION, "https://common.example");
        themeColor = Color.parseColor("#FF5B60");
        NeutronLifecycleManager.register(new NeutronLifecycle4UserLogin());
        NeutronLifecycleManager.register(new NeutronLifecycle4Auth());
        fetchAuthorizations();
        ((Application) SDKManager.getInstance().getContext())
                .registerActivityLifecycleCallbacks(new AuthActivityLifecycleCallback());
    }

    /**
     * An empty uid or a null authData is ignored, so the cache never holds a null value; a second
     * call with the same uid replaces the earlier entry.
     */
    protected void cacheAuthData(String uid, AuthData authData) {
        if (TextUtils.isEmpty(uid) || authData == null) {
            return;
        }
        this.authDataCache.put(uid, authData);
    }

    /**
     * Returns the removed entry, or null if uid is empty or nothing was cached for it.
     */
    protected AuthData removeAuthData(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        return authDataCache.remove(uid);
    }

    /**
     * 初始化后台配置和用户授权状态
     */
    public void fetchAuthorizations() {
        // The mapping task runs whether or not a user is logged in. On success the string is
        // parsed, and only a non-null result is stored in AuthConfigManager and written to its
        // file; the raw string is logged either way.
        TrinityManage.getInstance().getGroupTask().execute(bidTaskKey, null, new ITrinityCallback() {
            @Override
            public void onSuccess(Object data) {
                saveSubject((String) data);
            }

            @Override
            public void onError(TrinityError error) {
                Log.d(bidTaskKey, error.getMessage());
            }

            public void saveSubject(String str) {
                WaxToSubject subject = AuthConfigManager.getInstance().parseWaxToSubject(str);
                if (subject != null) {
                    AuthConfigManager.getInstance().setWaxToSubject(subject);
                    FileUtils.writeFile(str.getBytes(), FileUtils.getWaxToSubjectFile());
                }
                Log.d(bidTaskKey, str);
            }
        });

        // Without a logged-in user only the mapping task above is started. The list task follows
        // the same parse, store and write pattern, using the auth state file.
        if (!SDKManager.getInstance().getHostInfo().isLogin()) {
            return;
        }
        TrinityManage.getInstance().getGroupTask().execute(authorizationListKey, null, new ITrinityCallback() {
            @Override
            public void onSuccess(Object data) {
                saveAuthState((String) data);
            }

            @Override
            public void onError(TrinityError error) {
                Log.d(authorizationListKey, error.getMessage());
            }

            public void saveAuthState(String str) {
                AuthState authState = AuthConfigManager.getInstance().parseAuthState(str);
                if (authState != null) {
                    AuthConfigManager.getInstance().setAuthState(authState);
                    FileUtils.writeFile(str.getBytes(), FileUtils.getAuthStateFile());
                }
                Log.d(authorizationListKey, str);
            }
        });
    }

    public void refreshAuthorizations() {
        TrinityManage.getInstance().getGroupTask().refresh(authorizationListKey);
    }

    /**
     * 检查fragment对应节点的授权状态
     */
    public boolean isFragmentAuthorized(Fragment fragment) {
        Node node = NodeUtil.getFragmentNode(fragment);
        return checkAuthorization(node, fragment.getContext());
    }

    public boolean isActivityAuthorized(Activity activity) {
        Node node = NodeUtil.getActivityNode(activity);
        return checkAuthorization(node, activity);
    }

    /**
     * Decides in order: a null node gives false; out-of-scope data shows a toast and gives false;
     * disabled data gives false; otherwise AuthState.checkState on the authKey decides. For
     * example, enabled in-scope data whose key checkState rejects returns false without a toast.
     */
    private boolean checkAuthorization(Node node, Context context) {
        if (node == null) {
            return false;
        }
        AuthData authData = AuthUtil.getAuthData(node.target.name, node.source.name);
        if (authData.outOfScope) {
            Toast.makeText(context, "授权数据超出调用范围，无法使用", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!authData.enabled) {
            return false;
        }
        return AuthState.checkState(authData.authKey);
    }

    /**
     * An empty color is ignored. A string that Color.parseColor rejects is logged and the previous
     * color stays, e.g. "#FF5B60" from initialize.
     */
    public void setThemeColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        try {
            themeColor = Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            Log.e(logTag, "颜色错误");
            return;
        }
    }


    public int getThemeColor(){
        return themeColor;
    }

    public void notifyAuthCallbacks(Object exeVal) {
        for (IGlobalAuthOnAuthCallBack callback : authCallbacks) {
            callback.onAuth(exeVal);
        }
    }

    public void notifyCancelCallbacks(Object exeVal) {
        for (IGlobalAuthOnCancelCallBack callback : cancelCallbacks) {
            callback.onCancel(exeVal);
        }
    }

    /**
     * There is no duplicate check, and removeCancelCallback drops only one matching occurrence per
     * call.
     */
    public void addCancelCallback(IGlobalAuthOnCancelCallBack globalAuthOnCancelCallBack) {
        cancelCallbacks.add(globalAuthOnCancelCallBack);
    }

    public void removeCancelCallback(IGlobalAuthOnCancelCallBack globalAuthOnCancelCallBack) {
        cancelCallbacks.remove(globalAuthOnCancelCallBack);
    }


}

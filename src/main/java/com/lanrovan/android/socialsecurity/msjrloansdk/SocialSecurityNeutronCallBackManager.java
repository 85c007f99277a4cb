/*
 * Keeps INeutronCallBack objects by string key, so one routing call can store a callback and a
 * later one can collect it. Taking removes the entry, so each stored entry is returned at most
 * once.
 */
package com.lanrovan.android.socialsecurity.msjrloansdk;

import com.lanrovan.android.neutron.router.INeutronCallBack;

import java.util.HashMap;
import java.util.Map;

public class SocialSecurityNeutronCallBackManager {

    /**
     * Putting under an existing key replaces the earlier callback.
     */
    private Map<String, INeutronCallBack> callBacks = new HashMap<>();

    private static SocialSecurityNeutronCallBackManager instance;

    private SocialSecurityNeutronCallBackManager(){

    }

    /**
     * The instance is created lazily on the first call.
     */
    public static SocialSecurityNeutronCallBackManager getInstance() {
        if (instance == null) {
            instance = new SocialSecurityNeutronCallBackManager();
        }
        return instance;
    }


    public INeutronCallBack takeCallBack(String key) {
        // Returns null when the key is absent or was already taken.
        return callBacks == null ? null : callBacks.remove(key);
    }

    public void putCallBack(String key, INeutronCallBack callBack) {
        if (callBacks == null) {
            callBacks = new HashMap<>();
        }
        callBacks.put(key, callBack);
    }
}

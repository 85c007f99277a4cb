/*
 * Process-wide map from string keys to neutron callbacks, so a callback stored when a page opens
 * can be retrieved by a later call. Putting an existing key replaces the earlier callback.
 */
package com.lanrovan.android.socialsecurity.ztxloansdk;

import com.lanrovan.android.neutron.router.INeutronCallBack;

import java.util.HashMap;
import java.util.Map;

public class SocialSecurityNeutronCallBackManager {

    private Map<String, INeutronCallBack> callBacks = new HashMap<>();

    private static SocialSecurityNeutronCallBackManager instance;

    private SocialSecurityNeutronCallBackManager() {

    }

    public static SocialSecurityNeutronCallBackManager getInstance() {
        if (instance == null) {
            instance = new SocialSecurityNeutronCallBackManager();
        }
        return instance;
    }

    /**
     * Remove both returns and forgets the callback, so a stored callback is handed out at most
     * once; an unknown key yields null.
     */
    public INeutronCallBack removeCallBack(String key) {
        if (callBacks == null) {
            return null;
        }
        return callBacks.remove(key);
    }

    public void putCallBack(String key, INeutronCallBack neutronCallBack) {
        if (callBacks == null) {
            callBacks = new HashMap<>();
        }
        callBacks.put(key, neutronCallBack);
    }

}

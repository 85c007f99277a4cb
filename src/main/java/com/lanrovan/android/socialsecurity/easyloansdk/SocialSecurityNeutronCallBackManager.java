/*
 * A lazily created singleton that keeps Neutron callbacks in a string-keyed map. Putting a
 * callback under an existing key replaces the old one, and removing returns the stored callback
 * and drops it from the map.
 */
package com.lanrovan.android.socialsecurity.easyloansdk;

import com.lanrovan.android.neutron.router.INeutronCallBack;

import java.util.HashMap;
import java.util.Map;

public class SocialSecurityNeutronCallBackManager {

    private static SocialSecurityNeutronCallBackManager instance;
    private Map<String, INeutronCallBack> callBacks = new HashMap<>();

    private SocialSecurityNeutronCallBackManager() {

    }

    public static SocialSecurityNeutronCallBackManager getInstance() {
        if (instance == null) {
            instance = new SocialSecurityNeutronCallBackManager();
        }
        return instance;
    }

    public INeutronCallBack removeCallBack(String key) {
        if (callBacks == null) {
            return null;
        }
        // Returns null when nothing is stored under the key.
        return callBacks.remove(key);
    }

    public void putCallBack(String key, INeutronCallBack back) {
        if (callBacks == null) {
            callBacks = new HashMap<>();
        }
        // A null back is stored as a null value, which later removes as null.
        callBacks.put(key, back);
    }

}

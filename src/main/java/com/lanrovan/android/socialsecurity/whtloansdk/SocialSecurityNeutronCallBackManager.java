package com.lanrovan.android.socialsecurity.whtloansdk;

import com.lanrovan.android.neutron.router.INeutronCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps router callbacks by key. Putting a callback under an existing key replaces the earlier
 * one, and removing hands it out once.
 */
public class SocialSecurityNeutronCallBackManager {


    private static SocialSecurityNeutronCallBackManager instance;


    private Map<String, INeutronCallBack> callBacks;


    private SocialSecurityNeutronCallBackManager() {
        callBacks = new HashMap<>();
    }


    public static SocialSecurityNeutronCallBackManager getInstance() {
        if (instance == null) {
            instance = new SocialSecurityNeutronCallBackManager();
        }
        return instance;
    }

    /**
     * Returns null when nothing is stored under key. The entry is gone afterwards, so a second
     * remove also returns null.
     */
    public INeutronCallBack removeCallBack(String key) {
        if (callBacks == null) {
            return null;
        }
        return callBacks.remove(key);
    }


    public void putCallBack(String key, INeutronCallBack callBack) {
        if (callBacks == null) {
            callBacks = new HashMap<>();
        }
        callBacks.put(key, callBack);
    }

}

/*
 * Keeps Neutron callbacks in a process-wide singleton map keyed by business id. A caller stores a
 * callback with putCallBack and later takes it back with removeCallBack, which also drops the
 * entry.
 */
package com.lanrovan.android.socialsecurity.support;

import com.lanrovan.android.neutron.router.INeutronCallBack;

import java.util.HashMap;
import java.util.Map;

public class SocialSecurityNeutronCallBackManager {
    private Map<String, INeutronCallBack> callBacks = new HashMap();
    private static SocialSecurityNeutronCallBackManager instance;

    private SocialSecurityNeutronCallBackManager() {
    }

    public static SocialSecurityNeutronCallBackManager getInstance() {
        if(instance == null) {
            instance = new SocialSecurityNeutronCallBackManager();
        }

        return instance;
    }

    /**
     * Returns null when no callback is stored under the id, so a second remove for the same id
     * yields null.
     */
    public INeutronCallBack removeCallBack(String businessId) {
        return this.callBacks == null?null:this.callBacks.remove(businessId);
    }

    public void putCallBack(String businessId, INeutronCallBack neutronCallBack) {
        if(this.callBacks == null) {
            this.callBacks = new HashMap();
        }

        // Storing under an id that already has a callback replaces the earlier one.
        this.callBacks.put(businessId, neutronCallBack);
    }
}

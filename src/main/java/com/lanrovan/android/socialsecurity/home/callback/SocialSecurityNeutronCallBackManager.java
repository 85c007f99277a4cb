/*
 * Holds a HashMap from string keys to INeutronCallBack instances; the private constructor means
 * only this class can create one.
 */
package com.lanrovan.android.socialsecurity.home.callback;

import com.lanrovan.android.neutron.router.INeutronCallBack;

import java.util.HashMap;
import java.util.Map;

public class SocialSecurityNeutronCallBackManager {
    private Map<String, INeutronCallBack> callBacks = new HashMap<>();

    private SocialSecurityNeutronCallBackManager() {

    }
}

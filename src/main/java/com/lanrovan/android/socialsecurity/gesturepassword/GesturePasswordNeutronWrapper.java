/*
 * Holds the router callback of whoever opened the gesture screen and reports a result code to it
 * as JSON.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import android.support.annotation.Keep;

import com.lanrovan.android.neutron.router.INeutronCallBack;

import java.io.Serializable;

@Keep
public class GesturePasswordNeutronWrapper implements Serializable {

    private INeutronCallBack neutronCallBack;

    public GesturePasswordNeutronWrapper(INeutronCallBack neutronCallBack) {
        this.neutronCallBack = neutronCallBack;
    }

    /**
     * Only status is sent, so action does not reach the output. UserVerifySuccess, for example,
     * produces {"resultState":1}. After clear, calls do nothing.
     */
    public void callBack(GesturePasswordAction action, GesturePasswordCallBack status) {
        if (neutronCallBack != null) {
            DoneBuilder builder = new DoneBuilder();
            builder.put("resultState", status.getValue());
            neutronCallBack.onDone(builder.toJsonString());
        }
    }

    public void clear() {
        neutronCallBack = null;
    }
}

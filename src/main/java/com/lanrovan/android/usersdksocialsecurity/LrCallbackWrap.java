/*
 * Forwards login and register callbacks to a replaceable target; with no target set, each call
 * does nothing and getAuthInfo returns null.
 */
package com.lanrovan.android.usersdksocialsecurity;

import com.soltabex.share.IAuthInfo;

/***
 * 代理类， 屏蔽传入callback的生命周期
 */
public final class LrCallbackWrap implements ILoginRegisterCallback {

    private ILoginRegisterCallback mTarget;

    public void setTarget(ILoginRegisterCallback target) {
        mTarget = target;
    }

    @Override
    public IAuthInfo getAuthInfo(LoginType dataType) {
        // The field is read once into a local, so the null check and the call use the same target
        // even if setTarget runs in between.
        ILoginRegisterCallback target = mTarget;
        return target == null ? null : target.getAuthInfo(dataType);
    }

    @Override
    public void onLogout() {
        ILoginRegisterCallback target = mTarget;
        if (target != null) {
            target.onLogout();
        }
    }

    @Override
    public void onUserChange(String oldId, String newId) {
        ILoginRegisterCallback target = mTarget;
        if (target != null) {
            target.onUserChange(oldId, newId);
        }
    }
}

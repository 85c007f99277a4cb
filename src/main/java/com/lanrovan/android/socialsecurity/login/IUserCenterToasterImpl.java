/*
 * Supplies an IUserCenterToaster whose two show overloads, by text and by resource id, both take
 * no action.
 */
package com.lanrovan.android.socialsecurity.login;

import com.lanrovan.android.usersdksocialsecurity.toast.IUserCenterToaster;

public class IUserCenterToasterImpl implements IUserCenterToaster {
    public IUserCenterToasterImpl() {
    }

    @Override
    public void show(String message) {
    }

    @Override
    public void show(int messageResId) {
    }
}

package com.lanrovan.android.usersdksocialsecurity.toast;

/**
 * Shows the user center's messages.
 */
public interface IUserCenterToaster {

    void show(String message);

    void show(int messageResId);
}

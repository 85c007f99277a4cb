/*
 * Carries a single logout flag, fixed when the object is built.
 */
package com.lanrovan.android.socialsecurity.mine.data;

public class Logout {
    public boolean isLogout;

    public Logout(boolean isLogout) {
        this.isLogout = isLogout;
    }
}

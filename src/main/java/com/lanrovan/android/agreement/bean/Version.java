/*
 * Mutable holder for a single integer version number, with a getter and a setter.
 */
package com.lanrovan.android.agreement.bean;

import android.support.annotation.Keep;

@Keep

public class Version {

    int version;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

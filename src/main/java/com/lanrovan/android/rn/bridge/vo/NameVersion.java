/*
 * Gson-mapped name and version pair; two instances are equal when both fields match.
 */
package com.lanrovan.android.rn.bridge.vo;

import com.google.gson.annotations.SerializedName;

public class NameVersion {
    @SerializedName("name")
    public String name;
    @SerializedName("version")
    public String version;

    public NameVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        if (!(obj instanceof NameVersion)) {
            return false;
        }
        NameVersion other = (NameVersion) obj;
        // A null name or version on this instance throws NullPointerException, while null fields
        // on the other side simply compare unequal.
        return this.name.equals(other.name) && this.version.equals(other.version);
    }
}

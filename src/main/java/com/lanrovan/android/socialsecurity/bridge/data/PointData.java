/*
 * Tracking point made of a key and a parameter string.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

public class PointData {
    /**
     * Both fields start empty rather than null.
     */
    public String key = "";
    public String param = "";

    @Override
    public String toString() {
        return "PointData{" +
                "param='" + param + '\'' +
                ", key='" + key + '\'' +
                '}';
    }
}

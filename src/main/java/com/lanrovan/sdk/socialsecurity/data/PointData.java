/*
 * Holds a param and key string, both empty rather than null by default.
 */
package com.lanrovan.sdk.socialsecurity.data;

public class PointData {
    public String param = "";

    public String key = "";

    @Override
    public String toString() {
        return "PointData{" +
                "param='" + param + '\'' +
                ", key='" + key + '\'' +
                '}';
    }
}

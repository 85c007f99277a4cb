/*
 * Holds one url string.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

public class UrlData {
    public String url;

    @Override
    public String toString() {
        return "UrlData{" +
                "url='" + url + '\'' +
                '}';
    }
}

/*
 * Holds a single url and prints it quoted in toString.
 */
package com.lanrovan.sdk.socialsecurity.data;

public class UrlData {
    public String url;

    @Override
    public String toString() {
        return "UrlData{" +
                "url='" + url + '\'' +
                '}';
    }
}

/*
 * Simple key and value pair of strings for cached entries.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

public class CacheData {
    public String key;
    public String value;
}

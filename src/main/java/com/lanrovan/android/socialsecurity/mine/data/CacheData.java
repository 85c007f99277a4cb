/*
 * Plain holder pairing a string key with a string value.
 */
package com.lanrovan.android.socialsecurity.mine.data;

public class CacheData {
    public String key;
    public String value;
}

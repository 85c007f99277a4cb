/*
 * Holds a single string key and its string value.
 */
package com.lanrovan.sdk.socialsecurity.data;

public class CacheData {
    public String key;
    public String value;
}

/*
 * Holds one url string and nothing else.
 */
package com.lanrovan.sdk.socialsecurity.data;

public class Market {
    public String url;
}

/*
 * Holds a single url string for a market link.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

public class Market {
    public String url;
}

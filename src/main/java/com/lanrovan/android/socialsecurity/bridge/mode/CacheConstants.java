/*
 * Keys naming cached feedback URLs, one for ordinary feedback and one for loan feedback.
 */
package com.lanrovan.android.socialsecurity.bridge.mode;

public class CacheConstants {

    public static final String KEY_FEED_BACK = "feed_back_url";
    public static final String KEY_LOAN_FEED_BACK = "loan_feed_back_url";
}

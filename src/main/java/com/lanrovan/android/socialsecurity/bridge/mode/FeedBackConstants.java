/*
 * Feedback type codes held as strings, named like the keys in CacheConstants.
 */
package com.lanrovan.android.socialsecurity.bridge.mode;

public class FeedBackConstants {
    public static final String KEY_FEED_BACK = "0";//0   普通反馈
    public static final String KEY_LOAN_FEED_BACK = "1";
}

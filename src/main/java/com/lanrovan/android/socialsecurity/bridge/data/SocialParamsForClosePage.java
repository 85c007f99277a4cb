/*
 * Close-page parameters; animated is kept as a string.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

public class SocialParamsForClosePage {
    public String animated;
}

/*
 * Holds the animated setting as a string, not a boolean.
 */
package com.lanrovan.sdk.socialsecurity.data;

public class SocialParamsForClosePage {
    public String animated;
}

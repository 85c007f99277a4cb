/*
 * Base result holding a success flag, which is false until set.
 */
package com.lanrovan.android.socialsecurity.support.reactnative.data;

public class PromiseResult {

    public boolean success;

}

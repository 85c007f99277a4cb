/*
 * Declares an empty interface, with no constants or methods in it.
 */
package com.lanrovan.android.socialsecurity.bridge;

public interface NativeEventConstant {
}

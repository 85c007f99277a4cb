/*
 * Declares an empty utility class that has no fields or methods.
 */
package com.lanrovan.android.socialsecurity.easyloansdk.utils;

public class NativeEventUtil
{
}

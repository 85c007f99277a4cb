/*
 * Declares the AppUtil class, which has no fields or methods.
 */
package com.lanrovan.dijin.base.util;

public class AppUtil {
}

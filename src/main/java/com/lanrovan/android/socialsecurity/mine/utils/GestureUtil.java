package com.lanrovan.android.socialsecurity.mine.utils;

/**
 * Declares no fields or methods; it is listed in the utils WaxDim.
 */
public class GestureUtil {
}

/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanrovan.android.ccm.recyclerview;

public class Dummy {
}

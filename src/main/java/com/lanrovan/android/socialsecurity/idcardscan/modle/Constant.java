/*
 * Declares an empty model class with no fields or methods.
 */
package com.lanrovan.android.socialsecurity.idcardscan.modle;

public class Constant {
}

/*
 * Declares no members; only its class name is used, by WaxDim registration.
 */
package com.lanrovan.android.socialsecurity.home;

public interface ServiceConstant {

}

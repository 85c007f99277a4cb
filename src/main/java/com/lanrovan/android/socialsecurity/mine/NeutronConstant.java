/*
 * Declares no members; it appears only in this module's class registration.
 */
package com.lanrovan.android.socialsecurity.mine;

public interface NeutronConstant {
}

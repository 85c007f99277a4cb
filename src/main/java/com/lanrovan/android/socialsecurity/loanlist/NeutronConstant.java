/*
 * An empty public interface with no constants or methods.
 */
package com.lanrovan.android.socialsecurity.loanlist;

public interface NeutronConstant {
}

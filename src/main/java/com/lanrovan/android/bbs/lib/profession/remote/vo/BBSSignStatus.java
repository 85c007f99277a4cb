package com.lanrovan.android.bbs.lib.profession.remote.vo;

/**
 * Answer of is_sign: whether the user has signed in today.
 */
public class BBSSignStatus {
    public boolean signed;
}

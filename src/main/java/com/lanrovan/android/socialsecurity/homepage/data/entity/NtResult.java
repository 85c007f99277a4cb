package com.lanrovan.android.socialsecurity.homepage.data.entity;

/**
 * A route's JSON answer: its code (the agreement route answers 1 when the agreement is to be
 * shown).
 */
public class NtResult {
    public int code;

    public int getCode() {
        return code;
    }
}

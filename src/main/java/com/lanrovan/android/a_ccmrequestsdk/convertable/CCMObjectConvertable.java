package com.lanrovan.android.a_ccmrequestsdk.convertable;

/**
 * A result read from the "data" text of a credit card API answer.
 */
public interface CCMObjectConvertable<T> {

    T fromJson(String json);
}

package com.lanrovan.sdk.billbase.remote;

/**
 * An answer of the bill servers that reads itself from the JSON text of its data.
 */
public interface BLStringConvertable<T> {

    T fromJson(String json);
}

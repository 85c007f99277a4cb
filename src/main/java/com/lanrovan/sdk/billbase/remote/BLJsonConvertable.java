package com.lanrovan.sdk.billbase.remote;

/**
 * A part of a bill server answer that is built from its JSON object.
 */
public interface BLJsonConvertable<T> {
}

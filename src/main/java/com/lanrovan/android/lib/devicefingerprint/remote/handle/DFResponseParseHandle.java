package com.lanrovan.android.lib.devicefingerprint.remote.handle;

/**
 * Reads a server answer's body into the result.
 */
public interface DFResponseParseHandle<T> {

    T parse(byte[] data) throws Exception;
}

package com.lanrovan.android.bbs.lib.profession.remote;

/**
 * A parsed answer together with the body it came from, which callers keep as their cache.
 */
public class BBSRemoteResult<T> {
    public final T data;
    public final String json;

    public BBSRemoteResult(T data, String json) {
        this.data = data;
        this.json = json;
    }
}

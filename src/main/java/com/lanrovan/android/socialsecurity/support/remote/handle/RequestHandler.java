package com.lanrovan.android.socialsecurity.support.remote.handle;

/**
 * The handle RemoteClient gives back for a request it sent.
 */
public interface RequestHandler {
}

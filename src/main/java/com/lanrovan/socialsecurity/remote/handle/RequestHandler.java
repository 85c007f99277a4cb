/*
 * Lets callers poll whether a queued remote request has delivered its response.
 */
package com.lanrovan.socialsecurity.remote.handle;

/**
 * 请求句柄
 */
public interface RequestHandler {

    boolean isDone();

}

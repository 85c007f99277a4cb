/*
 * Cancel handle that RemoteClient returns for each request it queues.
 */
package com.lanrovan.android.checknewversion.remote.handle;

public interface RequestHandler {

    void cancel(boolean interrupt);
}

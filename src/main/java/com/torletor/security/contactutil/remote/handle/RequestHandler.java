/*
 * Marker type for the value RemoteClient.sendRequest returns; it declares no methods.
 */
package com.torletor.security.contactutil.remote.handle;

public interface RequestHandler {

}

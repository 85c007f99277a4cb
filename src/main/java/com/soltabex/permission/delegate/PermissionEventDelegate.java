package com.soltabex.permission.delegate;

import org.json.JSONObject;

/**
 * Reports the tracking events of permission requests.
 */
public interface PermissionEventDelegate {

    void onEvent(String eventName, JSONObject params);
}

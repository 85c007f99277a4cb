package com.lanrovan.android.messagecentersdk.vo;

import com.jalvotra.point.PointSDK;

import java.util.Map;

/**
 * The message center's tracking: numbered actions, with the message or banner id they concern, and
 * named events.
 */
public class ActionLog {

    public void log(int actionId) {
        PointSDK.record(actionId);
    }

    public void log(int actionId, long id) {
        PointSDK.record(actionId, String.valueOf(id));
    }

    public void logEvent(String event, Map<String, String> params) {
        PointSDK.onEvent(event, params);
    }
}

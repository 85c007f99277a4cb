package com.jalvotra.financessdk.open;

import java.util.Map;

/**
 * Records the finance SDK's tracked actions, by event id or by name.
 */
public interface ActionRecord {

    void recordAction(int eventId);

    void recordAction(int eventId, String data);

    void recordAction(int eventId, Map<String, String> attrs);

    void recordAction(String event);

    void recordAction(String event, String eventData);

    void recordAction(String event, Map<String, String> map);
}

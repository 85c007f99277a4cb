/*
 * Lists the event types FinanContainerMonitor emits; getValue gives the event name that is passed
 * to Skyline.logEvent.
 */
package com.lanrovan.android.finanial.container.monior.constant;

/**
 * 监控事件类型
 */

public enum FinEventType {
    SERVICE_REQUEST_NATIVE("aurum_service_request_native"),
    SERVICE_SUCCESS_NATIVE("aurum_service_success_native");

    private String value;

    FinEventType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}

/*
 * Maps each monitoring attribute to the JSON key it is written under in the event parameters
 * FinanContainerMonitor builds.
 */
package com.lanrovan.android.finanial.container.monior.constant;

/**
 * 监控日志的属性键
 */

public enum FinAttribute {
    SDK_VERSION("AURUM_SDK_VERSION"),
    SERVICE_VERSION("AURUM_SERVICE_VERSION"),
    SERVICE_URL("aurum_service_url"),
    SERVICE_PARAMS("aurum_service_params");

    private String key;

    FinAttribute(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}

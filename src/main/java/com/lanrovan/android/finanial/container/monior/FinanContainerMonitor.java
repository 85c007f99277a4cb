/*
 * Builds monitoring events for native service calls and hands them to Skyline.logEvent. Each
 * public log method copies a ServiceLog's url and params into a new JSONObject and passes it, with
 * an event type, to sendLog. sendLog adds the SDK version stored by setSdkVersion and a fixed
 * service version before emitting. Callers share one instance through getInstance, so
 * setSdkVersion should run before logging or getSdkVersion supplies null for that key.
 */
package com.lanrovan.android.finanial.container.monior;

import com.lanrovan.android.finanial.container.monior.constant.FinAttribute;
import com.lanrovan.android.finanial.container.monior.constant.FinEventType;
import com.lanrovan.android.finanial.container.monior.data.ServiceLog;
import com.lanrovan.android.skyline.Skyline;

import org.json.JSONObject;

public class FinanContainerMonitor {
    /**
     * Created on the first getInstance call and reused afterwards, so sdkVersion set once applies
     * to every later event.
     */
    private static FinanContainerMonitor instance;
    private String sdkVersion;

    public static FinanContainerMonitor getInstance() {
        if (instance == null) {
            instance = new FinanContainerMonitor();
        }
        return instance;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void logServiceRequest(ServiceLog serviceLog) {
        JSONObject eventPara = new JSONObject();
        // A JSONException from put is swallowed, so the event is still sent, possibly without
        // these attributes.
        try {
            eventPara.put(FinAttribute.SERVICE_URL.getKey(), serviceLog.getUrl());
            eventPara.put(FinAttribute.SERVICE_PARAMS.getKey(), serviceLog.getParams());
        } catch (Exception ignore) {
        }
        sendLog(FinEventType.SERVICE_REQUEST_NATIVE, eventPara);
    }

    public void logServiceSuccess(ServiceLog serviceLog) {
        JSONObject eventPara = new JSONObject();
        try {
            eventPara.put(FinAttribute.SERVICE_URL.getKey(), serviceLog.getUrl());
            eventPara.put(FinAttribute.SERVICE_PARAMS.getKey(), serviceLog.getParams());
        } catch (Exception ignore) {
        }
        sendLog(FinEventType.SERVICE_SUCCESS_NATIVE, eventPara);
    }

    private String getSdkVersion() {
        return this.sdkVersion;
    }

    private void sendLog(FinEventType event, JSONObject para) {
        if (para != null) {
            try {
                para.put(FinAttribute.SDK_VERSION.getKey(), getSdkVersion());
                // The service version is the constant "1.0" on every event, unlike the SDK
                // version, which the caller sets.
                para.put(FinAttribute.SERVICE_VERSION.getKey(), "1.0");
            } catch (Exception ignore) {
            }
            Skyline.logEvent(event.getValue(), para);
        }
    }


}

package com.lanrovan.wacwebview.jsbridge.bean;

/**
 * A message from the page: a call of {@code handlerName} with {@code data} (answered under
 * {@code callbackId}), or the answer {@code responseData} to the native call {@code responseId}.
 */
public class CallbackBean {
    public final String data;
    public final String responseId;
    public final String responseData;
    public final String callbackId;
    public final String handlerName;

    public CallbackBean(String data, String responseId, String responseData, String callbackId, String handlerName) {
        this.data = data;
        this.responseId = responseId;
        this.responseData = responseData;
        this.callbackId = callbackId;
        this.handlerName = handlerName;
    }
}

package com.lanrovan.android.bbs.lib.profession.pigeon.vo;

import android.support.annotation.Keep;

import java.util.Map;

/**
 * Payload of BBSPointEvent: type is skylineEvent, logEvent, pageViewBegin or pageViewEnd.
 */
@Keep
public class BBSRNParamsPointEvent {
    public String type;

    public String name;

    public Map<String, String> params;
}

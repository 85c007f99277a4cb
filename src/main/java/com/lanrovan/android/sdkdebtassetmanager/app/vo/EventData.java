package com.lanrovan.android.sdkdebtassetmanager.app.vo;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * The events the check service fetches (no field of it is read yet).
 */
@Keep
public class EventData implements CCMObjectConvertable<EventData> {

    @Override
    public EventData fromJson(String json) {
        return new Gson().fromJson(json, EventData.class);
    }
}

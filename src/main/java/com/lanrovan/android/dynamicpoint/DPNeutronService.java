/*
 * Exposes three point lookups to Neutron router calls. Each parses its argument from a
 * query-string param and answers through the callback, either as JSON or as a NeutronError with
 * code 1. logCommonPoint and logCustomPoint match a url parameter against the configured points.
 * getCustomPointByEventId finds a custom point by its key.
 */
package com.lanrovan.android.dynamicpoint;

import android.app.Activity;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrovan.android.dynamicpoint.entity.CustomPointEntity;
import com.lanrovan.android.dynamicpoint.model.PointCallbackModel;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

@Keep
public class DPNeutronService {

    @Target("sdk-maidian_logCommonPoint_1489565398442_1")
    public void logCommonPoint(Activity activity, String param, INeutronCallBack neutronCallBack) {
        NeutronError neutronError;
        try {
            String url = NativeQS.parse(param).getString("url");
            // Returns null when no common point's url occurs within the given url.
            PointCallbackModel model = DynamicPointManager.getInstance().matchCommonPoint(url);
            // With no callback the result is dropped.
            if (neutronCallBack != null) {
                if (model == null) {
                    neutronError = new NeutronError(1, "logCommonPointError : no match url");
                    neutronCallBack.onError(neutronError);
                } else {
                    neutronCallBack.onDone(new Gson().toJson(model));
                }
            }

        } catch (Exception e) {
            if (neutronCallBack != null) {
                neutronError = new NeutronError(1, "logCommonPointError : " + e.getMessage());
                neutronCallBack.onError(neutronError);
            }
        }
    }

    @Target("sdk-maidian_logCustomPoint_1489547873475_1")
    public void logCustomPoint(Activity activity, String param, INeutronCallBack neutronCallBack) {
        NeutronError neutronError;
        try {
            String url = NativeQS.parse(param).getString("url");
            // matchCustomPoint always returns a model, so success is judged by category, which is
            // set only when a rule script was built.
            PointCallbackModel model = DynamicPointManager.getInstance().matchCustomPoint(url);
            if (neutronCallBack != null) {
                if (model != null && !TextUtils.isEmpty(model.category)) {
                    neutronCallBack.onDone(new Gson().toJson(model));
                } else {
                    neutronError = new NeutronError(1, "logCustomPointError : no match url");
                    neutronCallBack.onError(neutronError);
                }
            }

        } catch (Exception e) {
            if (neutronCallBack != null) {
                neutronError = new NeutronError(1, "logCustomPointError : " + e.getMessage());
                neutronCallBack.onError(neutronError);
            }

        }
    }

    @Target("sdk-maidian_getCustomPointByEventId_1490252988712_1")
    public void getCustomPointByEventId(Activity activity, String param, INeutronCallBack neutronCallBack) {
        NeutronError neutronError;
        try {
            String eventId = NativeQS.parse(param).getString("eventId");
            // A missing or empty eventId is reported as an error before any lookup.
            if (TextUtils.isEmpty(eventId)) {
                neutronError = new NeutronError(1, "getCustomPointByEventIdError : url is empty");
                neutronCallBack.onError(neutronError);
            } else {
                // Returns the first custom point whose key equals eventId.
                CustomPointEntity model = DynamicPointManager.getInstance().findCustomPointByEventId(eventId);
                if (model == null) {
                    neutronError = new NeutronError(1, "getCustomPointByEventIdError : no match eventId");
                    neutronCallBack.onError(neutronError);
                } else {
                    neutronCallBack.onDone(new Gson().toJson(model));
                }
            }
        } catch (Exception e) {
            if (neutronCallBack != null) {
                neutronError = new NeutronError(1, "getCustomPointByEventIdError : " + e.getMessage());
                neutronCallBack.onError(neutronError);
            }
        }
    }

}

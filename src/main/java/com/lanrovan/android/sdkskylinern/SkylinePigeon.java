package com.lanrovan.android.sdkskylinern;

import android.app.Activity;

import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.android.skyline.Skyline;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Skyline tracking for the React Native pages: the pigeon "skyline_track" takes
 * {"event": name, "properties": {...}} and tracks it.
 */
public class SkylinePigeon {

    public static void register() {
        PigeonManager.getInstance().register("skyline_track", null, new PigeonListening<String>() {
            @Override
            public void run(Activity activity, String data, PigeonPromise promise) {
                try {
                    JSONObject json = new JSONObject(data);
                    Skyline.track(json.getString("event"), json.optJSONObject("properties"));
                    promise.resolve(null);
                } catch (JSONException e) {
                    promise.reject(e);
                }
            }
        });
    }
}

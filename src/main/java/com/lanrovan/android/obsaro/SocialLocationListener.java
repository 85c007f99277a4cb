package com.lanrovan.android.obsaro;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the first fix the location service reports after it is registered to its result
 * listener, as {"city": ..., "lat": ..., "lng": ...}; a report without a fix is a failure. Later
 * reports belong to later requests and are not handed on.
 */
public class SocialLocationListener implements BDLocationListener {

    private final OnSocialLocationResultListener listener;
    private boolean answered;

    public SocialLocationListener(OnSocialLocationResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (answered) {
            return;
        }
        answered = true;
        int type = location == null ? BDLocation.TypeServerError : location.getLocType();
        if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation
                && type != BDLocation.TypeOffLineLocation) {
            listener.onResult(false, "获取定位失败");
            return;
        }
        try {
            JSONObject place = new JSONObject();
            place.put("city", location.getCity());
            place.put("lat", location.getLatitude());
            place.put("lng", location.getLongitude());
            listener.onResult(true, place.toString());
        } catch (JSONException e) {
            listener.onResult(false, "获取定位失败");
        }
    }
}

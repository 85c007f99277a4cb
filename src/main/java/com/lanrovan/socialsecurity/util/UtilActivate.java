/*
 * Sends a one-time activation request with app and device details, then records completion so
 * later calls return early. activate checks the stored flag and network availability, and
 * buildActivateParams collects the fields. sendRequest queues the request on Volley's default
 * queue.
 */
package com.lanrovan.socialsecurity.util;

import android.text.TextUtils;

import com.jalvotra.point.remote.ResponseListener;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;

import java.util.HashMap;

public class UtilActivate {

    private static final String TAG = UtilActivate.class.getCanonicalName();

    public static void activate() {
        // A stored value of 1 means an activation request has already finished.
        if ("1".equals(StorageUtils.getActivateConfig())) {
            return;
        }
        // Reset on every call until activation completes, including calls that stop at the network
        // check.
        StorageUtils.putBoolean("community_status", false);

        if (!NetUtil.isNetworkAvailable()) {
            return;
        }

        // The test-environment flag from the SDK config chooses the staging or production host.
        String baseUrl = SDKManager.getInstance().getConfig().isTestEnv() ? "http://staging.example"
                : "https://api.prod.example";

        JsonObjectRequestBuilder builder = new JsonObjectRequestBuilder();
        builder.setHttpPath(baseUrl + "/bullseye/gateway/appActive")
                .setParams(buildActivateParams())
                .setResponseListener(new ResponseListener<Object>() {

                    @Override
                    public void onFinish(boolean issucess, Object s, String msg) {
                        Log.d(TAG, "activate isFinish");
                        StorageUtils.saveActivateConfig("1");
                    }
                });
        sendRequest(builder);
    }

    /**
     * Fixed fields are always present. The IMEI is added whenever it is non-null, even if empty,
     * while every other optional field is added only when non-empty.
     */
    public static HashMap<String, String> buildActivateParams() {

        HashMap<String, String> params = new HashMap<>();
        params.put("platform", String.valueOf(SDKManager.getInstance().getPlatform()));
        params.put("appVer", SDKManager.getInstance().getAppVersion());
        params.put("resolution", "4");

        String imei = SDKManager.getInstance().getImei();
        if (imei != null) {
            params.put("imei", imei);
        }

        String uniqueId = SDKManager.getInstance().getMc();
        if (!TextUtils.isEmpty(uniqueId)) {
            params.put("mc", uniqueId);
        }

        String serialNumber = AppDataUtils.getSerialNumber();
        if (!TextUtils.isEmpty(serialNumber)) {
            params.put("serialnumber", serialNumber);
        }

        String sdCardSerialNumber = AppDataUtils.getSdCardSerialNumber();
        if (!TextUtils.isEmpty(sdCardSerialNumber)) {
            params.put("sid", sdCardSerialNumber);
        }

        String androidId = AppDataUtils.getAndroidId();
        if (!TextUtils.isEmpty(androidId)) {
            params.put("aid", androidId);
        }

        String macAddress = AppDataUtils.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            params.put("mac", macAddress);
        }

        String routerMacAddress = AppDataUtils.getBssid();
        if (!TextUtils.isEmpty(routerMacAddress)) {
            params.put("routerMac", routerMacAddress);
        }

        String deviceInfo = AppDataUtils.getDeviceInfo();
        if (!TextUtils.isEmpty(deviceInfo)) {
            params.put("systeminfo", deviceInfo);
        }

        return params;
    }

    public static <T> void sendRequest(RequestBuilder<T> builder) {
        // Only enqueues; the response arrives later through the builder's listener.
        VolleyTools.getDefaultRequestQueue().add(builder.build());
    }

}

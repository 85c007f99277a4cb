package com.lanrovan.android.lib.devicefingerprint;

import android.content.Context;
import android.os.Build;

import com.lanrovan.android.lib.devicefingerprint.remote.DFRemoteClient;
import com.lanrovan.android.lib.devicefingerprint.remote.handle.DFResponseParseHandle;
import com.lanrovan.android.lib.devicefingerprint.remote.response.DFResult;
import com.lanrovan.android.lib.devicefingerprint.util.DFGsonUtil;
import com.lanrovan.android.lib.devicefingerprint.vo.DFLanrovanLocation;
import com.lanrovan.android.monitorsdk.MonitorSDK;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import rx.Subscriber;

/**
 * Collects the device's fingerprint (device, app, user and place) when the user logs on and uploads
 * it, gzipped, to {@link #UPLOAD_URL}.
 */
public class DeviceFingerprintCollector {

    public static String UPLOAD_URL = "https://device-fingerprint.example/api/fingerprint/upload";

    private static final DeviceFingerprintCollector instance = new DeviceFingerprintCollector();

    public static DeviceFingerprintCollector getInstance() {
        return instance;
    }

    public void onUserLogon() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(collect());
            }
        }, "DeviceFingerprint").start();
    }

    /** Blocks while the place is looked up, so it runs off the main thread. */
    private Fingerprint collect() {
        Context context = SDKManager.getInstance().getContext();
        Fingerprint fingerprint = new Fingerprint();
        fingerprint.deviceId = SDKManager.getInstance().getDeviceId();
        fingerprint.platform = SDKManager.getInstance().getPlatform();
        fingerprint.appVersion = SDKManager.getInstance().getAppVersion();
        fingerprint.uid = SDKManager.getInstance().getHostInfoExtractor().getUserId();
        fingerprint.brand = Build.BRAND;
        fingerprint.model = Build.MODEL;
        fingerprint.osVersion = Build.VERSION.RELEASE;
        fingerprint.location = new DFLocationController(context).requestLocation(15);
        return fingerprint;
    }

    private void upload(Fingerprint fingerprint) {
        byte[] zipped;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(DFGsonUtil.toJson(fingerprint).getBytes("UTF-8"));
            gzip.close();
            zipped = out.toByteArray();
        } catch (IOException e) {
            return;
        }
        DFRemoteClient.uploadData(UPLOAD_URL, zipped, new DFResponseParseHandle<DFResult<Object>>() {
            @Override
            public DFResult<Object> parse(byte[] data) throws Exception {
                return DFGsonUtil.parseResult(new String(data, "UTF-8"), Object.class);
            }
        }).subscribe(new Subscriber<DFResult<Object>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                MonitorSDK.report("device_fingerprint_error", "upload failed: " + e.getMessage());
            }

            @Override
            public void onNext(DFResult<Object> result) {
                if (result == null || !result.isSuccess()) {
                    MonitorSDK.report("device_fingerprint_error", "upload refused: "
                            + (result == null ? null : result.error));
                }
            }
        });
    }

    private static class Fingerprint {
        String deviceId;
        int platform;
        String appVersion;
        long uid;
        String brand;
        String model;
        String osVersion;
        DFLanrovanLocation location;
    }
}

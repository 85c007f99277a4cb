/*
 * React Native module "MIFBodyDetectManager" that runs the LivenessActivity liveness check and
 * returns the captured images. showDetectorWithResolve stores the promise and startLiveness
 * launches the check with request code 1000 and a four-motion sequence. onActivityResult decodes
 * the extras image0 to image3, saves each as a PNG and resolves with an array of uri, name and
 * type maps. It rejects instead on cancel, on result code 2, or when a save fails. After settling,
 * mScanPromise is cleared so it settles at most once.
 */
package com.lanrovan.android.socialsecurityloansdk.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;
import com.lanrovan.android.socialsecurityloansdk.utils.BitmapUtil;
import com.lanrovan.android.socialsecurityloansdk.utils.FileHelper;
import com.lanrovan.android.socialsecurityloansdk.utils.LogUtil;

public class LivenessNoteModule extends ReactContextBaseJavaModule
        implements ActivityEventListener {

    private final ReactApplicationContext mReactContext;
    /**
     * Promise of the detection in flight; only one is held at a time.
     */
    private Promise mScanPromise;
    /**
     * Reject code shared by cancel, camera permission refusal and a superseded request.
     */
    public static final String RESULT_UCANCLE = "RESULT_UCANCLE";

    public LivenessNoteModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Needed so that the LivenessActivity result reaches onActivityResult.
        reactContext.addActivityEventListener(this);
        mReactContext = reactContext;
    }


    @ReactMethod
    public void showDetectorWithResolve(Promise promise) {
        // A second call made before a result arrives replaces the pending promise; the earlier
        // one is rejected.
        if (mScanPromise != null) {
            mScanPromise.reject(RESULT_UCANCLE, "Detection was requested again before a result arrived");
        }
        mScanPromise = promise;
        startLiveness();
    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtil.log("onActivityResult");
        switch (requestCode) {
            // 1000 matches the request code used in startLiveness; other codes fall to default and
            // are ignored.
            case 1000:
                if (resultCode == Activity.RESULT_OK) {
                    WritableArray array = Arguments.createArray();
                    // Reads four indices, the same count as the motions queued in startLiveness.
                    for (int i = 0; i < 4; i++) {
                        data.getIntExtra("motion" + i, -1);
                        byte[] image = data.getByteArrayExtra("image" + i);
                        Bitmap picRes = BitmapUtil.decodeByteArray(image);
                        String fileName = "bodyDetect_" + i + "_" + System.currentTimeMillis() + ".png";
                        String path = FileHelper.getStoragePath() + "/" + fileName;
                        String type = "image/png";

                        boolean falg = BitmapUtil.saveBitmapToPath(picRes, path);
                        LogUtil.log("saveBitmap:" + falg);
                        // The first failed save rejects the whole request with E_SAVE_FAILED.
                        // Files already saved for earlier indices stay on storage, and the partial
                        // array is dropped.
                        if (!falg) {
                            if (mScanPromise != null) {
                                mScanPromise.reject("E_SAVE_FAILED", "人脸识别图片保存失败");
                                mScanPromise = null;
                            }
                            return;
                        }

                        WritableMap map = Arguments.createMap();
                        map.putString("uri", "file" + ":///" + path);
                        map.putString("name", fileName);
                        map.putString("type", type);
                        array.pushMap(map);
                    }

                    if (mScanPromise != null) {
                        mScanPromise.resolve(array);
                        mScanPromise = null;
                    }

                } else if (resultCode == Activity.RESULT_CANCELED) {

                    if (mScanPromise != null) {
                        mScanPromise.reject(RESULT_UCANCLE, "人脸识别被取消");
                        mScanPromise = null;
                    }
                } else if (resultCode == 2) {

                    if (mScanPromise != null) {
                        mScanPromise.reject(RESULT_UCANCLE, "人脸识别请求权限被拒绝，请在系统权限中允许相机权限");
                        mScanPromise = null;
                    }
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public String getName() {
        return "MIFBodyDetectManager";
    }


    private static boolean isMarshmallow() {
        // True on API level 23 (Marshmallow) and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }


    private void startLiveness() {
        try {

            Bundle bundle = new Bundle();

            // Motions are space-separated, each followed by a space, in the order BLINK, MOUTH,
            // NOD, YAW.
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append("BLINK ");
            sBuilder.append("MOUTH ");
            sBuilder.append("NOD ");
            sBuilder.append("YAW ");
            // These Bundle values become intent extras that configure LivenessActivity.
            bundle.putString("outType",
                    "multiImg");
            bundle.putString("com.sensetime.liveness.motionSequence", sBuilder.toString());
            bundle.putBoolean("soundNotice", false);
            bundle.putString("complexity", "hard");


            Intent intent = new Intent();
            intent.putExtras(bundle);
            // Needs a current activity. Any exception while launching is printed and rejects the
            // pending promise, and the scanner does not start.
            intent.setClass(getCurrentActivity(), LivenessActivity.class);
            intent.putExtras(bundle);

            // Request code 1000 must stay in step with the case in onActivityResult, or the result
            // will be ignored.
            getCurrentActivity().startActivityForResult(intent, 1000);

        } catch (Exception e) {
            e.printStackTrace();
            if (mScanPromise != null) {
                mScanPromise.reject("E_START_FAILED", "人脸识别启动失败");
                mScanPromise = null;
            }
        }

    }

}

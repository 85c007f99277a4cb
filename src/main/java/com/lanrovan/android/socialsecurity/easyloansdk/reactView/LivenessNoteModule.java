/*
 * React Native bridge module, exposed to JavaScript as MIFBodyDetectManager, that runs a
 * four-motion liveness check and returns the captured frames as saved PNG files.
 * showDetectorWithResolve stores the caller's promise and starts LivenessActivity for
 * BODY_DETECTION. The result comes back through onActivityResult, because the constructor
 * registers the module as an activity event listener. Each outcome settles mScanPromise exactly
 * once and then clears it, so a late or repeated result finds no promise to settle.
 */
package com.lanrovan.android.socialsecurity.easyloansdk.reactView;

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
import com.lanrovan.android.socialsecurity.support.utils.BitmapUtil;
import com.lanrovan.android.socialsecurity.support.utils.FileHelper;
import com.lanrovan.android.socialsecurity.support.utils.LogUtil;

public class LivenessNoteModule extends ReactContextBaseJavaModule
        implements ActivityEventListener {
    /**
     * Rejection code for cancellation, for camera permission denial and for a request replaced by
     * a newer one.
     */
    public static final String RESULT_UCANCLE = "RESULT_UCANCLE";
    private final ReactApplicationContext mReactContext;
    /**
     * Only the latest request is held. A second call before a result arrives replaces it, and the
     * earlier promise is rejected.
     */
    private Promise mScanPromise;

    public LivenessNoteModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // The listener receives results from every activity in the React context, so
        // onActivityResult filters on requestCode.
        reactContext.addActivityEventListener(this);
        this.mReactContext = reactContext;
    }

    @ReactMethod
    public void showDetectorWithResolve(Promise promise) {
        if (mScanPromise != null) {
            mScanPromise.reject(RESULT_UCANCLE, "Detection was requested again before a result arrived");
        }
        this.mScanPromise = promise;
        startLiveness();
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtil.d("onActivityResult");

        if (requestCode == com.lanrovan.android.socialsecurity.easyloansdk.modle.Constant.BODY_DETECTION) {
            if (resultCode == Activity.RESULT_OK) {
                WritableArray iamgeArray = Arguments.createArray();
                // Reads the extras image0 to image3, the same count as the four motions requested
                // in startLiveness.
                for (int i = 0; i < 4; i++) {
                    int motionType = data.getIntExtra("motion" + i, -1);
                    byte[] imageByte = data.getByteArrayExtra("image" + i);
                    Bitmap bitmap = BitmapUtil.byteToBitmap(imageByte);
                    // The timestamp keeps file names apart across runs, for example
                    // bodyDetect_2_<millis>.png for the third frame.
                    String stageFileName = "bodyDetect_" + i + "_" + System.currentTimeMillis() + ".png";
                    String stageFilePath = FileHelper.getImageSrc() + "/" + stageFileName;
                    Boolean saveBitmapToFileStage = BitmapUtil.saveBitmap(bitmap, stageFilePath);
                    LogUtil.d("saveBitmap:" + saveBitmapToFileStage);
                    // Boolean.TRUE.equals also treats a null result as failure. The first failed
                    // save rejects with E_SAVE_FAILED and returns, so frames saved before it are
                    // never reported.
                    if (!Boolean.TRUE.equals(saveBitmapToFileStage)) {
                        if (mScanPromise != null) {
                            mScanPromise.reject("E_SAVE_FAILED", "人脸识别图片保存失败");
                            mScanPromise = null;
                        }
                        return;
                    }
                    WritableMap map = Arguments.createMap();
                    // The entry is pushed only after saveBitmap reports success.
                    map.putString("uri", "file:///" + stageFilePath);
                    map.putString("name", stageFileName);
                    map.putString("type", "image/png");
                    iamgeArray.pushMap(map);
                }

                // Resolves with an array of maps, each holding uri, name and type, in frame order.
                if (mScanPromise != null){
                    mScanPromise.resolve(iamgeArray);
                    mScanPromise = null;
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (mScanPromise != null){
                    mScanPromise.reject(RESULT_UCANCLE, "人脸识别被取消");
                    mScanPromise = null;
                }
            }else if (resultCode == 2) {
                if (mScanPromise != null){
                    mScanPromise.reject(RESULT_UCANCLE, "人脸识别请求权限被拒绝，请在系统权限中允许相机权限");
                    mScanPromise = null;
                }
            }
        }
    }

    @Override
    public String getName() {
        return "MIFBodyDetectManager";
    }

    /**
     * True on API 23 (Marshmallow) and above.
     */
    private static boolean isMarshmallow(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Any exception while building or starting the intent lands in the catch, which rejects with
     * E_START_FAILED so the JavaScript caller is not left waiting.
     */
    private void startLiveness() {
        try {
            Bundle bd = new Bundle();
            // The motion sequence is space-separated, with a trailing space after YAW.
            String mBodyDetectModel = new StringBuilder()
                .append("BLINK ")
                .append("MOUTH ")
                .append("NOD ")
                .append("YAW ").toString();
            bd.putString("outType", "multiImg");
            bd.putString("com.sensetime.liveness.motionSequence", mBodyDetectModel);
            bd.putBoolean("soundNotice", false);
            bd.putString("complexity", "hard");
            Intent intent = new Intent();
            intent.putExtras(bd);
            intent.setClass(getCurrentActivity(), LivenessActivity.class);
            intent.putExtras(bd);
            // The request code must match BODY_DETECTION, or onActivityResult will ignore the
            // result.
            getCurrentActivity().startActivityForResult(intent, com.lanrovan.android.socialsecurity.easyloansdk.modle.Constant.BODY_DETECTION);
        } catch (Exception e) {
            e.printStackTrace();
            if (mScanPromise != null) {
                mScanPromise.reject("E_START_FAILED", "人脸识别启动失败");
                mScanPromise = null;
            }
        }
    }
}

/*
 * Exposes a face liveness check to JavaScript as MIFBodyDetectManager. showDetectorWithResolve
 * stores the promise, then launches LivenessActivity for a result with BODY_DETECTION, asking for
 * four motions. The module registers itself as an activity event listener, so the result comes
 * back to onActivityResult. There each of the four returned images is saved as a PNG file, and the
 * promise resolves with an array of {uri,name,type} maps. It is rejected instead on cancel, on a
 * denied permission, on a save failure or on a failed launch. Every settle path clears
 * mScanPromise, so a later result cannot settle an old promise.
 */
package com.lanrovan.android.socialsecurity.msjrloansdk.reactView;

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
import com.lanrovan.android.socialsecurity.msjrloansdk.modle.Constant;
import com.lanrovan.android.socialsecurity.support.utils.BitmapUtil;
import com.lanrovan.android.socialsecurity.support.utils.FileHelper;
import com.lanrovan.android.socialsecurity.support.utils.LogUtil;

/**
 * bodyDetectManager
 */
public class LivenessNoteModule extends ReactContextBaseJavaModule implements ActivityEventListener {
    /**
     * The same code is used for cancel, for a denied permission and for a superseded request, so
     * JavaScript can tell these apart only by the message.
     */
    public static final String RESULT_UCANCLE = "RESULT_UCANCLE";
    private final ReactApplicationContext mReactContext;
    /**
     * Holds only the latest request's promise; a second call rejects and replaces an earlier
     * unsettled one.
     */
    private Promise mScanPromise;

    public LivenessNoteModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // This registration is what delivers activity results to onActivityResult. Without it the
        // promise would never settle.
        reactContext.addActivityEventListener(this);
        mReactContext = reactContext;
    }

    @ReactMethod
    public void showDetectorWithResolve(Promise promise) {
        if (mScanPromise != null) {
            mScanPromise.reject(RESULT_UCANCLE, "Detection was requested again before a result arrived");
        }
        mScanPromise = promise;
        // The promise is stored before the launch so that a launch failure in startLiveness can
        // reject it.
        startLiveness();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtil.d("onActivityResult");
        // Results carrying any other request code are ignored.
        if (requestCode == Constant.BODY_DETECTION) {
            // Only RESULT_OK, RESULT_CANCELED and 2 are handled. Any other code leaves
            // mScanPromise pending until the next showDetectorWithResolve rejects it and replaces
            // it.
            if (resultCode == Activity.RESULT_OK) {
                WritableArray args = Arguments.createArray();
                // Four passes, one per requested motion, read the extras motion0..motion3 and
                // image0..image3.
                for (int i = 0; i < 4; i++) {
                    int currentMotion = data.getIntExtra("motion" + i, -1);
                    Bitmap picture = BitmapUtil.byteToBitmap(data.getByteArrayExtra("image" + i));
                    //保存动作活体识别图片
                    String fileName = "bodyDetect_" + i + "_" + System.currentTimeMillis() + ".png";
                    // The name holds the index and the time in milliseconds, for example
                    // bodyDetect_2_<millis>.png, so scans taken at different times get different
                    // files.
                    String filePath = FileHelper.getImageSrc() + "/" + fileName;
                    // If saving fails, the request is rejected and no entries are returned.
                    boolean flag = BitmapUtil.saveBitmap(picture, filePath);
                    LogUtil.d("saveBitmap:" + flag);
                    // Files already saved for lower indexes stay on disk when a later save fails.
                    if (!flag) {
                        if (mScanPromise != null) {
                            mScanPromise.reject("E_SAVE_FAILED", "人脸识别图片保存失败");
                            mScanPromise = null;
                        }
                        return;
                    }
                    //构建返回数据
                    WritableMap map = Arguments.createMap();
                    // Each entry gives the saved file as a file URI, its name and its MIME type.
                    map.putString("uri", "file:///" + filePath);
                    map.putString("name", fileName);
                    map.putString("type", "image/png");
                    args.pushMap(map);
                }
                // Resolves only after all four saves succeed. The array order follows the index
                // from 0 to 3.
                if (mScanPromise != null) {
                    mScanPromise.resolve(args);
                    mScanPromise = null;
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                //识别被取消
                if (mScanPromise != null) {
                    // RESULT_CANCELED is what arrives when the liveness screen finishes without
                    // setting a result.
                    mScanPromise.reject(RESULT_UCANCLE, "人脸识别被取消");
                    mScanPromise = null;
                }
            } else if (resultCode == 2) {
                //请求权限被拒绝
                if (mScanPromise != null) {
                    mScanPromise.reject(RESULT_UCANCLE, "人脸识别请求权限被拒绝，请在系统权限中允许相机权限");
                    mScanPromise = null;
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public String getName() {
        // The name JavaScript uses for this module, which differs from the class name.
        return "MIFBodyDetectManager";
    }

    private static boolean isMarshmallow() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
    }


    private void startLiveness() {
        try {
            Bundle bundle = new Bundle();
            // The motions are space-separated in this order, with a trailing space: "BLINK MOUTH
            // NOD YAW ".
            StringBuilder science = new StringBuilder();
            science.append("BLINK ");
            science.append("MOUTH ");
            science.append("NOD ");
            science.append("YAW ");
            // These extras configure LivenessActivity. The result comes back in the motionN and
            // imageN extras read in onActivityResult.
            bundle.putString("outType", "multiImg");
            bundle.putString("com.sensetime.liveness.motionSequence", science.toString());
            bundle.putBoolean("soundNotice", false);
            bundle.putString("complexity", "hard");


            Intent it = new Intent();
            it.putExtras(bundle);
            // If no activity is current, getCurrentActivity() is null and the exception that
            // follows lands in the catch below.
            it.setClass(getCurrentActivity(), LivenessActivity.class);
            it.putExtras(bundle);
            // The request code must equal the one checked in onActivityResult. Exceptions here are
            // printed, and mScanPromise is rejected on this path.
            getCurrentActivity().startActivityForResult(it, Constant.BODY_DETECTION);
        } catch (Exception e) {
            e.printStackTrace();
            if (mScanPromise != null) {
                mScanPromise.reject("E_START_FAILED", "人脸识别启动失败");
                mScanPromise = null;
            }
        }
    }

}

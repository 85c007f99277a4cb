/*
 * Exposes a React Native method, reachable from JS as MIFBodyDetectManager, that launches
 * LivenessActivity for a four-motion liveness check and settles a JS promise with the outcome.
 * showDetectorWithResolve stores the promise and starts the activity with request code
 * Constant.BODY_DETECTION. When the activity returns, a successful result has its four images
 * saved as PNG files, and the promise is resolved with their descriptors. Cancellation, result
 * code 2, a failed save and a failed launch reject the promise instead. The mScanPromise field
 * links the call to the later result and is cleared once settled.
 */
package com.lanrovan.android.socialsecurity.whtloansdk.reactView;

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
import com.lanrovan.android.socialsecurity.whtloansdk.modle.Constant;

/**
 * 定义rn 调用的方法
 */

public class LivenessNoteModule extends ReactContextBaseJavaModule implements ActivityEventListener{

    private final ReactApplicationContext mReactContext;
    /**
     * Cancellation, result code 2 and the re-request rejection all share this code, so JS tells
     * them apart only by the message.
     */
    public static final String RESULT_UCANCLE = "RESULT_UCANCLE";

    /**
     * Only one promise is held. Calling showDetectorWithResolve again before a result arrives
     * rejects and replaces the earlier one.
     */
    private Promise mScanPromise;

    public LivenessNoteModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registering here makes this module receive every activity result in the React context,
        // hence the request-code check in onActivityResult.
        reactContext.addActivityEventListener(this);
        mReactContext = reactContext;
    }

    @ReactMethod
    public void showDetectorWithResolve(Promise promise) {
        if (mScanPromise != null) {
            mScanPromise.reject(RESULT_UCANCLE, "Detection was requested again before a result arrived");
        }
        mScanPromise = promise;
        startLiveness();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtil.d("onActivityResult");
        // Results with other request codes are ignored and leave the promise pending.
        if (requestCode == Constant.BODY_DETECTION) {
            if (resultCode == Activity.RESULT_OK) {
                WritableArray writableArray = Arguments.createArray();
                // Reads extras motion0 to motion3 and image0 to image3, one pair per motion in the
                // sequence set in startLiveness.
                for (int i = 0; i < 4; i++) {
                    int motion = data.getIntExtra("motion" + i, -1);
                    Bitmap bmp = BitmapUtil.byteToBitmap(data.getByteArrayExtra("image" + i));
                    // For i = 2 the name is bodyDetect_2_<millis>.png, stored under the directory
                    // returned by FileHelper.getImageSrc().
                    String fileName = "bodyDetect_"+i+"_"+ System.currentTimeMillis()+".png";
                    String filePath = FileHelper.getImageSrc()+"/"+fileName;

                    boolean result = BitmapUtil.saveBitmap(bmp,filePath);
                    LogUtil.d("saveBitmap:"+result);
                    // One failed save rejects the whole request and returns; files already written
                    // for lower indices are not removed here.
                    if (!result) {
                        if (mScanPromise != null) {
                            mScanPromise.reject("E_SAVE_FAILED", "人脸识别图片保存失败");
                            mScanPromise = null;
                        }
                        return;
                    }
                    // Each entry carries uri, name and type keys, and entries are pushed in index
                    // order 0 to 3.
                    WritableMap map = Arguments.createMap();
                    map.putString("uri","file:///"+filePath);
                    map.putString("name",fileName);
                    map.putString("type","image/png");
                    writableArray.pushMap(map);
                }
                if (mScanPromise != null) {
                  mScanPromise.resolve(writableArray);
                  mScanPromise = null;
                }

            }else if(resultCode == Activity.RESULT_CANCELED ){
                if (mScanPromise != null) {
                    mScanPromise.reject(RESULT_UCANCLE,"人脸识别被取消");
                    mScanPromise = null;
                }
            }else if (resultCode == 2) {
                if (mScanPromise != null) {
                    mScanPromise.reject(RESULT_UCANCLE,"人脸识别请求权限被拒绝，请在系统权限中允许相机权限");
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
        // JS code finds this module by this name, not by the class name.
        return "MIFBodyDetectManager";
    }

    private static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 开启人脸检测
     */
    private void startLiveness() {
        // If there is no current activity or the launch throws, the error is printed and the
        // promise is rejected.
        try {
            Bundle mBundle = new Bundle();

            // Four space-separated motions, matching the four image extras read back in
            // onActivityResult.
            String motion_sequence = "BLINK " +
                    "MOUTH " +
                    "NOD " +
                    "YAW ";

            mBundle.putString("outType", "multiImg");

            mBundle.putString("com.sensetime.liveness.motionSequence", motion_sequence);
            mBundle.putBoolean("soundNotice", false);//语音提示

            mBundle.putString("complexity", "hard");//检测需要的时长

            Intent intent = new Intent();
            intent.putExtras(mBundle);

            intent.setClass(getCurrentActivity(), LivenessActivity.class);
            intent.putExtras(mBundle);
            // The result returns through the ActivityEventListener registered in the constructor,
            // matched by this same request code.
            getCurrentActivity().startActivityForResult(intent,Constant.BODY_DETECTION);
        } catch (Exception e) {
            e.printStackTrace();
            if (mScanPromise != null) {
                mScanPromise.reject("E_START_FAILED", "人脸识别启动失败");
                mScanPromise = null;
            }
        }
    }

}

/*
 * Launches a face liveness check through RxActivityResult and reports the outcome on a
 * PigeonPromise. The launch intent requests a four-motion sequence. On RESULT_OK, the four images
 * returned in the result intent are saved as PNG files and listed with uri, name and type. Result
 * code 2 opens a camera-permission dialog, and errors and other codes resolve the promise with
 * {"success": false}. The promise is resolved on every path and never rejected, so callers read
 * the outcome from the success flag.
 */
package com.lanrovan.android.socialsecurity.support.reactnative.liveness;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.sensetime.stlivenesslibrary.ui.LivenessActivity;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.android.rn.bridge.SimpleSubscriber;
import com.lanrovan.android.socialsecurity.support.nativeutils.component.BaseDialog;
import com.lanrovan.android.socialsecurity.support.utils.BitmapUtil;
import com.lanrovan.android.socialsecurity.support.utils.FileHelper;
import com.lanrovan.android.socialsecurity.support.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * 活体检测工具类
 */

public class LivenessNoteUtil {

    public static void startLiveness(final Activity activity, final PigeonPromise promise) {
        // The intent is built before subscribing, and the map function runs once the launched
        // activity returns its result.
        RxActivityResult.on(activity).startIntent(getLivenessIntent(activity))
                .map(new Func1<Result<Activity>, Map<String, Object>>() {

                    @Override
                    public Map<String, Object> call(Result<Activity> result) {
                        // Any result code other than RESULT_OK or 2, such as RESULT_CANCELED when
                        // the user backs out, maps to null.
                        if (result.resultCode() == Activity.RESULT_OK) {
                            return getResponse(result.data());
                        } else if (result.resultCode() == 2) {
                            // 相机权限未开启，引导用户去设置
                            BaseDialog.goPermissionSetting(activity, "需要开启相机权限，这样你才能完成人脸识别", null);
                            // onNext answers null with {"success": false}.
                            return null;
                        } else {
                            return null;
                        }
                    }
                }).subscribe(new SimpleSubscriber<Map<String, Object>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failures while launching or mapping the result still resolve the promise instead
                // of rejecting it.
                setFailResult(promise);
            }

            @Override
            public void onNext(Map<String, Object> resultMap) {
                super.onNext(resultMap);
                if (resultMap != null) {
                    setResult(promise, resultMap);
                } else {
                    setFailResult(promise);
                }
            }
        });
    }

    /**
     * Single-entry map used for the failure result.
     */
    private static Map<String, Object> setCallBackResult(String key, Object object) {
        // Example: setCallBackResult("success", false) yields {"success": false}.
        Map<String, Object> callBackMap = new HashMap<>();
        callBackMap.put(key, object);
        return callBackMap;
    }

    private static void setResult(PigeonPromise promise, Map<String, Object> resultMap) {
        // With a null promise the result is dropped without notice.
        if (promise != null) {
            promise.resolve(resultMap);
        }
    }

    private static void setFailResult(PigeonPromise promise) {
        if (promise != null) {
            promise.resolve(setCallBackResult("success", false));
        }
    }

    private static Map<String, Object> getResponse(Intent data) {
        Map<String, Object> responseMap = new HashMap<>();
        List<Map<String, Object>> images = new ArrayList<>();
        // The four iterations read extras image0 to image3, matching the four motions requested in
        // getLivenessIntent.
        for (int i = 0; i < 4; i++) {
            data.getIntExtra("motion" + i, -1);
            byte[] bytes = data.getByteArrayExtra("image" + i);
            Bitmap encryedBitmap = BitmapUtil.byteToBitmap(bytes);
            // Example: for i = 1 the name is "bodyDetect_1_<millis>.png", with the clock read
            // separately for each image.
            String filename = "bodyDetect" + "_" + i + "_" + System.currentTimeMillis() + ".png";

            String filePath = FileHelper.getImageSrc() + "/" + filename;
            // If the file was not written, null is returned and onNext answers {"success": false}.
            boolean saveResult = BitmapUtil.saveBitmap(encryedBitmap, filePath);
            LogUtil.d("saveBitmap:" + saveResult);
            // One failed save abandons the whole response, and files already written for earlier
            // indices stay on disk.
            if (!saveResult) {
                return null;
            }
            Map<String, Object> imgMap = new HashMap<>();
            // Each entry carries a file URI, a display name and a MIME type for the saved PNG.
            imgMap.put("uri", "file:///" + filePath);
            imgMap.put("name", filename);
            imgMap.put("type", "image/png");
            images.add(imgMap);
        }
        // The success flag is set to true only after all four images were saved.
        responseMap.put("images", images);
        responseMap.put("success", true);

        return responseMap;
    }

    private static Intent getLivenessIntent(Activity activity) {
        Intent intent = null;
        try {
            Bundle bundle = new Bundle();
            // The motions are space-separated with a trailing space, giving "BLINK MOUTH NOD YAW
            // ".
            String motion = "BLINK " + "MOUTH " + "NOD " + "YAW ";
            // These key and value strings reach LivenessActivity unchanged through the intent
            // extras, so a key must be spelled exactly as given.
            bundle.putString("outType", "multiImg");
            bundle.putString("com.sensetime.liveness.motionSequence", motion);
            bundle.putBoolean("soundNotice", false);
            bundle.putString("complexity", "hard");
            intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(activity, LivenessActivity.class);

            intent.putExtras(bundle);
        } catch (Exception e) {
            // An exception while building the intent is logged, and null is returned in place of
            // an intent.
            e.printStackTrace();
            return null;
        }
        return intent;
    }
}

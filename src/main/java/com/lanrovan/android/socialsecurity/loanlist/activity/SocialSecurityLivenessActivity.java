/*
 * A screen with no layout of its own that runs a face liveness check and answers the waiting
 * JavaScript caller. On creation it takes the callback stored under LIVENESS_CALLBACK and at once
 * starts the library's LivenessActivity with a four-action motion sequence. When that screen
 * returns, the captured images are saved to files, and either their paths or an error message go
 * back through the callback.
 */
package com.lanrovan.android.socialsecurity.loanlist.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.android.wacai.webview.bridge.JsResponseCallback;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;
import com.lanrovan.android.socialsecurity.loanlist.JsResponseCallbackManager;
import com.lanrovan.android.socialsecurity.loanlist.util.JsonUtil;
import com.lanrovan.android.socialsecurity.support.utils.BitmapUtil;
import com.lanrovan.android.socialsecurity.support.utils.FileHelper;
import com.lanrovan.lib.common.assist.Log;

public class SocialSecurityLivenessActivity extends Activity {
    //人脸识别
    public static final String CLASS_NAME = SocialSecurityLivenessActivity.class.getName();

    /**
     * Taken out of the shared store in onCreate; if none was stored it is null, every reply below
     * is skipped and only the log lines run.
     */
    private JsResponseCallback callback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.callback = JsResponseCallbackManager.getInstance().removeCallback(JsResponseCallbackManager.LIVENESS_CALLBACK);
        startLiveness();
    }

    private void startLiveness() {
        try {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            // The actions are joined by spaces, with a trailing space, giving BLINK MOUTH NOD YAW
            // in that order.
            String strActions = "BLINK" + " "
                    + "MOUTH" + " "
                    + "NOD" + " "
                    + "YAW" + " ";
            bundle.putString("outType", "multiImg");
            bundle.putString("com.sensetime.liveness.motionSequence", strActions);

            bundle.putBoolean("soundNotice", false);
            bundle.putString("complexity", "hard");

            intent.putExtras(bundle);

            intent.setClass(SocialSecurityLivenessActivity.this, LivenessActivity.class);
            intent.putExtras(bundle);
            // Request code 1000 is matched in onActivityResult; a result with any other code only
            // finishes the activity.
            startActivityForResult(intent, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(CLASS_NAME,"onActivityResult");
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                WritableArray writableArray = Arguments.createArray();
                boolean allSaved = true;
                // Four passes, one per action in the sequence, reading the extras image0 to
                // image3.
                for (int i = 0; i < 4; i++) {
                    data.getIntExtra("motion" + i, -1);
                    byte[] b = data.getByteArrayExtra("image" + i);
                    Bitmap bitmap = BitmapUtil.byteToBitmap(b);
                    // With currentTimeMillis at 12345, pass 2 gives bodyDetect_2_12345.png.
                    String fileName = "bodyDetect"+("_" + i + "_"+System.currentTimeMillis() + ".png");
                    String filePath = FileHelper.getImageSrc()+"/"+fileName;
                    // If saving fails, no paths are returned and the reply reports a failure.
                    boolean saveBitmap = BitmapUtil.saveBitmap(bitmap, filePath);
                    Log.d(CLASS_NAME,"saveBitmap:"+saveBitmap);
                    // The first failed save ends the loop, and the entries already pushed for
                    // earlier images are discarded.
                    if (!saveBitmap) {
                        allSaved = false;
                        break;
                    }
                    // Each entry carries uri, name and type keys for one saved image.
                    WritableMap map = Arguments.createMap();
                    map.putString("uri", filePath);
                    map.putString("name",fileName);
                    map.putString("type","image/png");
                    writableArray.pushMap(map);
                }
                if (!allSaved) {
                    if (this.callback != null) {
                        this.callback.callback(JsonUtil.buildResponse(false, "人脸识别图片保存失败").toString());
                    }
                    Log.d(CLASS_NAME,"callback: " + "人脸识别图片保存失败");
                } else {
                    if (this.callback != null) {
                        // On success the response carries the JSON text of the array of image
                        // entries.
                        this.callback.callback(JsonUtil.buildResponse(true, writableArray.toString()).toString());
                    }
                    Log.d(CLASS_NAME,"callback: " + writableArray.toString());
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (this.callback != null) {
                    this.callback.callback(JsonUtil.buildResponse(false, "人脸识别被取消").toString());
                }
                Log.d(CLASS_NAME,"callback: " + "人脸识别被取消");
            } else if (resultCode == 2) {
                // camera permission was denied in the liveness screen
                if (this.callback != null) {
                    this.callback.callback(JsonUtil.buildResponse(false, "人脸识别请求权限被拒绝，请在系统权限中允许相机权限").toString());
                }
                Log.d(CLASS_NAME,"callback: " + "人脸识别请求权限被拒绝，请在系统权限中允许相机权限");
            }
        }
        // Called for every request code and result code, so this activity closes as soon as any
        // result arrives.
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Answers a web page's request for a camera photo. It asks for storage permissions, then camera
 * permission, and starts the capture activity writing into a new timestamped file. On success it
 * compresses the file using a limit of 1024 × maxSize, Base64-encodes it and sends JSON with code
 * "0" and a data URL. Each failure sends JSON with a numeric code string and an empty image
 * instead. Both outcomes go through the callback stored in the params field, which must be set
 * before any error can be reported; imageFile is shared between launchCamera and the result
 * handlers.
 */
package com.finance.shelf.webview.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.wacai.webview.PlanckFileProvider;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.android.wacai.webview.utils.WvFileUtils;
import com.android.wacai.webview.utils.WvSysUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.jalvotra.multimediamanager.ImageUtil;
import com.jalvotra.multimediamanager.MultimediaRepository;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.File;

import org.json.JSONObject;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class GetImageByCameraBridge implements JsCallHandler {

    /**
     * Size limit and callback of the current call, read by both respondWithError and
     * sendImageResult.
     */
    private Params params;
    /**
     * Target file of the capture: created in launchCamera, read when the result arrives, and
     * deleted when the capture is not confirmed.
     */
    private File imageFile;

    @Override
    public void handle(final WacWebViewContext webViewContext, final JSONObject jsonBody, final JsResponseCallback callback) {
        final RxPermissions rxPermissions = new RxPermissions(
                webViewContext.getHost().getAndroidContext());
        rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // RxPermissions emits true here only when both storage permissions are
                        // granted.
                        onPermissionResult((Boolean) o);
                    }

                    public void onPermissionResult(Boolean result) {
                        if (result) {
                            // optInt gives 0 when maxSize is absent or not a number, and that 0
                            // then feeds the compression limit.
                            final int maxSize = jsonBody.optInt("maxSize");
                            startImageRequest(webViewContext, maxSize, callback);
                        } else {
                            // params is stored here too, so the denial reaches this call's callback.
                            params = new Params(jsonBody.optInt("maxSize"), callback);
                            respondWithError(8010);
                        }
                    }
                });
    }

    private void startImageRequest(WacWebViewContext webViewContext, int maxSize,
                                   JsResponseCallback callback) {
        // Stored before launchCamera so that every error it reports reaches this call's callback.
        this.params = new Params(maxSize, callback);
        launchCamera(webViewContext);
    }

    private void sendImageResult() {
        // The file is processed, then loaded as a bitmap and compressed back into the same path,
        // so the Base64 text below is read from the rewritten file.
        ImageUtil.processImageFile(imageFile.getAbsolutePath());
        // The limit passed is 1024 × maxSize; for example, maxSize 200 gives 204800.
        ImageUtil.compressImage(MultimediaRepository.getInstance().loadBitmap(imageFile.getAbsolutePath(), true), imageFile.getAbsolutePath(), 1024 * params.maxSize);
        final String base64Image = EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByChannel(imageFile));

        // Gson writes this as {"code":"0","data":{"image":"data:image/png;base64,…"}}, and it is
        // sent only when a callback is stored.
        if (params != null && params.callback != null) {
            JsResult<Data> jsResult = new JsResult<>("0", new Data("data:image/png;base64," + base64Image));
            params.callback.callback(new Gson().toJson(jsResult));
        }
    }

    /**
     * Result payload. Gson writes imageData under the key "image", and error replies leave it
     * empty.
     */
    private static class Data {

        @SerializedName("image")
        private String imageData;

        public Data(String imageData) {
            this.imageData = imageData;
        }
    }

    /**
     * maxSize and callback of one JS call, replaced on each call.
     */
    private static class Params {
        int maxSize;
        JsResponseCallback callback;

        public Params(int maxSize, JsResponseCallback callback) {
            this.maxSize = maxSize;
            this.callback = callback;
        }
    }


    /**
     * Hands the path to PlanckFileProvider and returns the Uri that is given to the camera as
     * EXTRA_OUTPUT.
     */
    private Uri toFileUri(String path) {
        return PlanckFileProvider.uriForFile(path);
    }

    private void launchCamera(final WacWebViewContext webViewContext) {
        // The file name is the current time in milliseconds followed by ".jpg".
        imageFile = WvFileUtils.createLanrovanPhotoFile(System.currentTimeMillis() + ".jpg");
        // If no file can be created or the SD card check fails, the camera cannot be launched,
        // so this reports 1100 and returns.
        if (imageFile == null) {
            respondWithError(1100);
            return;
        }
        if (!WvSysUtils.checkSDCardWithWarning(SDKManager.getInstance().getContext())) {
            respondWithError(1100);
            return;
        }
        // Camera permission is requested only after the storage grant, and a denial reports 8010,
        // the same code as a storage denial.
        new RxPermissions(webViewContext.getHost().getAndroidContext())
                .request(Manifest.permission.CAMERA)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onPermissionResult((Boolean) o);
                    }

                    public void onPermissionResult(Boolean result) {
                        if (result) {
                            try {
                                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // With EXTRA_OUTPUT set, the capture app writes the photo to this
                                // Uri, so the image ends up in imageFile rather than in the result
                                // intent.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, toFileUri(imageFile.getAbsolutePath()));

                                // RxActivityResult starts the intent and delivers the activity's
                                // result to the subscriber below.
                                RxActivityResult.on(webViewContext.getHost().getAndroidContext())
                                        .startIntent(intent)
                                        .subscribe(new SimpleSubscriber() {
                                            @Override
                                            public void onNext(Object o) {
                                                handleActivityResult((Result) o);
                                            }

                                            public void handleActivityResult(Result<Activity> activityResult) {
                                                // Only RESULT_OK sends the image. Any other result
                                                // code reports 2000 and deletes the file created for
                                                // the capture.
                                                if (activityResult.resultCode() == Activity.RESULT_OK) {
                                                    sendImageResult();
                                                } else {
                                                    respondWithError(2000);
                                                    if (imageFile != null && imageFile.exists()) {
                                                        imageFile.delete();
                                                    }
                                                }
                                            }
                                        });
                            } catch (Exception e) {
                                // Any exception while building or starting the intent reports
                                // 1100, the same code used when the file or storage check fails.
                                respondWithError(1100);
                            }
                        } else {
                            respondWithError(8010);
                        }
                    }
                });
    }

    /**
     * Sends {"code":"<errorCode>","data":{"image":""}}; for example, 8010 becomes "8010". It
     * returns silently when no params or callback is stored.
     */
    private void respondWithError(int errorCode) {
        if (params == null) {
            return;
        }
        if (params.callback == null) {
            return;
        }
        JsResult<Data> jsResult = new JsResult<>("" + errorCode, new Data(""));
        params.callback.callback(new Gson().toJson(jsResult));
    }

}

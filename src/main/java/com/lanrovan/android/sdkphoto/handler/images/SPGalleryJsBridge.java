/*
 * Lets a web page obtain a picture from the gallery or camera and get it back either uploaded or
 * as Base64. handle asks for storage and camera permissions; on grant, parseParameter turns the
 * page's JSON into a TakePicParameter and dispatchParameter picks gallery, camera or a chooser
 * dialog by mode. pickImage launches the selector's intent and records the chosen path, then
 * uploadPicture either posts the file through SPImageUploader or compresses and encodes it
 * locally. The three fields carry state across these asynchronous steps, so a second request on
 * the same instance replaces the first one's callback and parameters. Most failures answer the
 * page with {"code":-1,"error":...}.
 */
package com.lanrovan.android.sdkphoto.handler.images;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewSDK;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.android.wacai.webview.utils.WvNetUtil;
import com.android.wacai.webview.utils.WvSysUtils;
import com.jalvotra.multimediamanager.ImageUtil;
import com.jalvotra.multimediamanager.MultimediaRepository;
import com.sdkphoto.R;
import com.lanrovan.android.velvitro.permission.LPPermission;
import com.lanrovan.android.velvitro.permission.listener.LPListener;
import com.lanrovan.android.sdkphoto.dialog.SPSingleDialog;
import com.lanrovan.android.sdkphoto.handler.images.selector.SPCameraImageSelector;
import com.lanrovan.android.sdkphoto.handler.images.selector.SPGalleryPicSelector;
import com.lanrovan.android.sdkphoto.handler.images.selector.SPIRepoSelector;
import com.lanrovan.android.sdkphoto.utils.BitmapUtil;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;

import org.json.JSONObject;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class SPGalleryJsBridge implements JsCallHandler {
    /**
     * Set by dispatchParameter before any image is picked; uploadPicture and its listener read it,
     * so it is non-null on every path that reaches them.
     */
    private SPImageUploader.TakePicParameter takePicParameter;
    /**
     * Filled from the selector after a successful pick and used as both the compression and upload
     * source.
     */
    private String imagePath;
    /**
     * Overwritten by each handle call; every later asynchronous reply in this class goes to
     * whichever callback was stored last.
     */
    private JsResponseCallback responseCallback;

    @Override
    public void handle(final WacWebViewContext ctx, final JSONObject data, final JsResponseCallback jsResponseCallback) {
        responseCallback = jsResponseCallback;
        LPPermission.getInstance().requestPermissions(ctx.getHost().getAndroidContext(), new LPListener() {
            @Override
            public void onOpenUrl(String url) {
                WebViewSDK.openWebView(ctx.getHost().getAndroidContext(), url);
            }

            @Override
            public void onGranted() {   //权限申请成功
                // The parameters are parsed only after permissions are granted, so a denied
                // request never reaches parsing.
                SPGalleryJsBridge.this.dispatchParameter(ctx, SPGalleryJsBridge.this.parseParameter(data));
            }

            @Override
            public void onDenied() {   //权限申请失败
                if (jsResponseCallback != null) {
                    jsResponseCallback.callback(buildErrorResponse("拍照权限或读写手机存储权限未开启"));
                }
            }
        }, "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA");
    }

    /**
     * Missing keys become "" for strings and 0 for numbers, so a request without "mode" falls
     * through to the chooser dialog. The one-argument URLDecoder.decode uses the platform default
     * charset, and a malformed %-escape throws IllegalArgumentException, which is not caught here
     * or in onGranted.
     */
    public SPImageUploader.TakePicParameter parseParameter(JSONObject data) {
        String strToken = data.optString("token");
        int iSize = data.optInt("size");
        int iMode = data.optInt("mode");
        int iTipSeconds = data.optInt("tipSeconds");
        String appKey = data.optString("appKey");
        String strTips = URLDecoder.decode(data.optString("tips"));
        String strUploadUrl = URLDecoder.decode(data.optString("uploadUrl"));
        Log.d("strUploadUrl", strUploadUrl);
        SPImageUploader.TakePicParameter takePicParameter = new SPImageUploader.TakePicParameter(strToken, iSize, iMode, iTipSeconds, strTips, strUploadUrl, appKey);
        return takePicParameter;
    }

    private void dispatchParameter(final WacWebViewContext ctx, SPImageUploader.TakePicParameter takePicPara) {
        takePicParameter = takePicPara;
        // mode 1: gallery only, mode 2: camera only, otherwise let the user choose
        if (takePicParameter.getMode() == 1) {
            pickImage(ctx, new SPGalleryPicSelector(), "上传图片失败");
        } else if (takePicParameter.getMode() == 2) {
            pickImage(ctx, new SPCameraImageSelector(), "打开相机失败");
        } else {
            // The tip toast is shown only when the user must choose; the direct gallery and camera
            // modes skip it.
            if (!TextUtils.isEmpty(takePicParameter.getTips())) {
                Toast.makeText(SDKManager.getInstance().getContext(), takePicParameter.getTips(), Toast.LENGTH_SHORT).show();
            }
            SPSingleDialog dialog = new SPSingleDialog(ctx.getHost().getAndroidContext(), null,
                    ctx.getHost().getAndroidContext().getResources().getStringArray(R.array.webv_TakePicType), -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        pickImage(ctx, new SPCameraImageSelector(), "打开相机失败");
                    } else {
                        pickImage(ctx, new SPGalleryPicSelector(), "上传图片失败");
                    }
                    dialog.dismiss();
                }
            }) {
                // Overriding cancel makes a cancelled chooser still answer the page with a "用户取消"
                // error, so the request is not left without a reply.
                @Override
                public void cancel() {
                    super.cancel();
                    if (responseCallback != null) {
                        responseCallback.callback(buildErrorResponse("用户取消"));
                    }
                }
            };
            dialog.showDialog();
        }
    }

    private void uploadPicture(final WacWebViewContext ctx) {
        // With no network the page gets the no-network message at once and no upload or local
        // encoding is attempted.
        if (!WvNetUtil.isNetworkAvailable()) {
            if (responseCallback != null) {
                String error = ctx.getHost().getAndroidContext().getResources().getString(R.string.webv_txtNoNetworkPrompt);
                responseCallback.callback(buildErrorResponse(error));
            }
        } else {
            SPImageUploader.IUploadListener listener = new SPImageUploader.IUploadListener() {
                @Override
                public void onStart() {
                    ctx.getHost().showLoading(SDKManager.getInstance().getContext().getResources().getString(R.string.webv_txtUpdatePicture));
                    // Compression runs inside onStart, passing imagePath as both source and
                    // target; the size argument is size times 1024, e.g. size 200 gives 204800.
                    ImageUtil.prepareImage(imagePath);
                    ImageUtil.compressToFile(MultimediaRepository.getInstance().getBitmap(imagePath, true), imagePath, takePicParameter.getSize() * 1024);

                }

                @Override
                public void onSuccess(byte[] returnData) {
                    try {
                        ctx.getHost().dismissLoadingDialog();
                        // The server's bytes are decoded with the default charset and passed to
                        // the page unwrapped, not in the code/error format.
                        String result = new String(returnData);
                        if (responseCallback != null) {
                            responseCallback.callback(result);
                        }
                    } catch (Exception e) {
                        if (responseCallback != null) {
                            String error = ctx.getHost().getAndroidContext().getResources().getString(R.string.webv_txtUpdatePictureError);
                            responseCallback.callback(buildErrorResponse(error));
                        }
                    }
                    try {
                        // JSONObject.quote turns the token into a quoted JavaScript string
                        // literal, so quotes or backslashes in it cannot break the call.
                        ctx.getWebView().evalJavascript("javascript:refreshImage(" + JSONObject.quote(takePicParameter.getToken()) + ");", null);
                        ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                        dataStream.write(returnData);
                        ctx.getWebView().evalJavascript("javascript:bbsrefreshImage(" + JSONObject.quote(dataStream.toString()) + ");", null);
                    } catch (Exception e) {
                        Toast.makeText(SDKManager.getInstance().getContext(), R.string.webv_txtUpdatePictureError, Toast.LENGTH_SHORT).show();
                        // The finally block still runs after this return, so the loading dialog is
                        // dismissed on the error path too.
                        return;
                    } finally {
                        ctx.getHost().dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    if (responseCallback != null) {
                        String error = ctx.getHost().getAndroidContext().getResources().getString(R.string.webv_txtUpdatePictureError);
                        responseCallback.callback(buildErrorResponse(error));
                    }
                    ctx.getHost().dismissLoadingDialog();
                }
            };
            // An empty uploadUrl selects the local path: the compressed image is returned to the
            // page as Base64 instead of uploaded.
            if (!StrUtils.isEmpty(takePicParameter.getUploadUrl())) {
                SPImageUploader mImageUploader = new SPImageUploader();
                mImageUploader.setUploadListener(listener);
                mImageUploader.upload(takePicParameter, imagePath);
            } else {
                try {
                    // onStart is called directly to reuse its loading dialog and compression step,
                    // and the dialog is dismissed straight afterwards.
                    listener.onStart();
                    ctx.getHost().dismissLoadingDialog();
                    if (responseCallback != null) {
                        String result = BitmapUtil.encodeToBase64(imagePath, takePicParameter.getSize());
                        String data = buildSuccessResponse(result);
                        responseCallback.callback(data);
                    }
                } catch (Exception e) {
                    // Any exception from compression or encoding goes through onFailure, which
                    // answers with the upload-error text and dismisses the loading dialog.
                    listener.onFailure(e);
                }
            }
        }
    }

    private void pickImage(final WacWebViewContext ctx, final SPIRepoSelector selector, final String errorMsg) {
        // Without usable external storage the selector is never launched and the page gets the
        // mode's error message.
        if (!WvSysUtils.checkSDCardWithWarning(SDKManager.getInstance().getContext())) {
            if (responseCallback != null) {
                responseCallback.callback(buildErrorResponse(errorMsg));
            }
        } else {
            // RxActivityResult turns the selector's activity result into an Observable, so the
            // reply is delivered through onNext or onError.
            RxActivityResult.on(ctx.getHost().getAndroidContext()).startIntent(selector.createIntent()).subscribe(new SimpleSubscriber<Object>() {
                @Override
                public void onNext(Object result) {
                    handleResult((Result) result);
                }

                public void handleResult(Result<Activity> result) {
                    // Any result code other than RESULT_OK, such as the user backing out of the
                    // picker, ends the request with the mode's error message.
                    if (result.resultCode() != Activity.RESULT_OK) {
                        if (responseCallback != null) {
                            responseCallback.callback(buildErrorResponse(errorMsg));
                        }
                        return;
                    }
                    // onResult must run before getImagePath so the selector has read the returned
                    // intent; uploadPicture then depends on imagePath being set.
                    selector.onResult(result.data());
                    imagePath = selector.getImagePath();
                    uploadPicture(ctx);
                }

                @Override
                public void onError(Throwable e) {
                    if (responseCallback != null) {
                        responseCallback.callback(buildErrorResponse(errorMsg));
                    }
                }
            });
        }
    }

    /**
     * 默认失败回调
     */
    private String buildErrorResponse(String error) {
        // For example buildErrorResponse("用户取消") yields {"code":-1,"error":"用户取消"}; a failing put
        // leaves the object partly filled rather than throwing.
        JSONObject result = new JSONObject();
        try {
            result.put("code", -1);
            result.put("error", error);
        } catch (Exception jsone) {
        }
        return result.toString();
    }

    /**
     * 成功回调
     */
    private String buildSuccessResponse(String bitmap) {
        // The placeholder is put into the JSON and then textually replaced by the Base64 string,
        // so the string goes in without org.json escaping (a "/" stays "/" instead of "\/"). For
        // bitmap "QUJD" the output holds "imageBase64":"QUJD". If put throws, the method returns
        // null.
        final String temp = "sdkPhoto";
        JSONObject result = new JSONObject();
        String relResult = null;
        try {
            result.put("code", 0);
            result.put("imageBase64", temp);
            relResult = result.toString().replace(temp, bitmap);
        } catch (Exception jsone) {
        }
        return relResult;
    }


}

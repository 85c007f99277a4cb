package com.lanrovan.wacwebview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.android.wacai.webview.utils.WvFileUtils;
import com.android.wacai.webview.utils.WvNetUtil;
import com.android.wacai.webview.utils.WvTimeStamp;
import com.jalvotra.multimediamanager.ImageUtil;
import com.jalvotra.multimediamanager.MultimediaRepository;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.wacwebview.helper.ContactUploader;
import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge;
import com.lanrovan.wacwebview.jsbridge.handler.BaseJsCallHandler;
import com.lanrovan.wacwebview.util.ActivityDispatcher;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.MD5Util;
import com.lanrovan.wacwebview.util.StrUtils;
import com.lanrovan.wacwebview.vo.WebBtnData;
import com.lanrovan.wacwebview.widget.WvSingleChoicePopupDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Action1;

public class WvWebViewFragment extends WvBaseWebFragment {

    private static final String TAG = WvWebViewFragment.class.getSimpleName();
    protected boolean mIsLogging = false;
    private static final String DATA_JS_CALL = "data_js_call";

    /*
     * 相机拍照
     */
    private static final int REQUEST_CODE_CAMERA = 4;

    /*
     * 从相册中获取照片
     */
    private final static int REQUEST_CODE_GALLERY = 3;

    /*
     * 等待上传图片文件
     */
    private File mTmpWaitForUploadPhotoFile;

    /**
     * 当前的图片上传参数
     */
    private WVImageUploader.TakePicParameter mTakePicParameter;

    /**
     * 从联系人获取数据
     */
    private final static int REQUEST_PICK_CONTACT = 5;

    private WVImageUploader mImageUploader;

    private ContactUploader mContactUploader;

    private IFragmentCallback mFragmentCallback;
    private WvUrlParser mParser;
    private boolean mIsFirstResume = true;
    private boolean mBackFinish;

    public static WvWebViewFragment getInstance(String url) {
        return getInstance(url, true);
    }

    public static WvWebViewFragment getInstance(String url, boolean isShowLoading) {
        WvWebViewFragment fragment = new WvWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from_url", url);
        bundle.putBoolean("is_show_loading", isShowLoading);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mFragmentCallback = (IFragmentCallback) activity;
        } catch (Exception e) {
        }
        mParser = new WvUrlParser();
    }

    @Override
    public boolean onBackPressed() {
        if (mBackFinish && isActivityRunning()) {
            getActivity().finish();
        }
        return super.onBackPressed();
    }

    public void setBackFinish(boolean backFinish) {
        mBackFinish = backFinish;
    }

    @Override
    protected BaseJsCallHandler getJsCallHandler(WebView webview) {
        BaseJsCallHandler defaultJsCallHandler = getDefaultJsCallHandler(webview);
        BaseJsCallHandler customJsCallHandler = getCustomJsCallHandler(webview);
        List<BaseJsCallHandler> customJsCallHandlers = getCustomJsCallHandlers(webview);
        if (customJsCallHandler != null) {
            defaultJsCallHandler.addHandler(customJsCallHandler);
        }
        if (customJsCallHandlers != null && customJsCallHandlers.size() != 0) {
            defaultJsCallHandler.addHandlers(customJsCallHandlers);
        }
        return defaultJsCallHandler;

    }


    /**
     * 添加其他的JsCallHandler(开发者调用)
     * 提供给外部调用者的扩展
     */
    protected BaseJsCallHandler getCustomJsCallHandler(WebView webview) {
        return null;
    }


    /**
     * 添加更多的JsCallHandler (开发者调用)
     * 提供给外部调用者的扩展
     */
    protected List<BaseJsCallHandler> getCustomJsCallHandlers(WebView webview) {
        return null;
    }


    /**
     * 获取默认的JsCallHandler(SDK内部调用)
     */
    private BaseJsCallHandler getDefaultJsCallHandler(WebView webview) {
        return new BaseJsCallHandler(webview) {
            public void openNewWebView(JSONObject data, WebViewJavascriptBridge.WVJBResponseCallback callback) {
                String url = data.optString("url");
                if (isActivityRunning()) {
                    popupWebView(url);
                }

            }

            public void closeWebView(JSONObject data, WebViewJavascriptBridge.WVJBResponseCallback callback) {
                String message = data.optString("message");
                if (isActivityRunning()) {
                    getActivity().getIntent().putExtra(DATA_JS_CALL, message);
                    getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
                    getActivity().finish();
                }
            }

            public void transformBackToClose(JSONObject data, WebViewJavascriptBridge.WVJBResponseCallback callback) {
                String message = data.optString("message");
                mBackFinish = true;
                if (isActivityRunning()) {
                    getActivity().getIntent().putExtra(DATA_JS_CALL, message);
                    getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
                }
            }

            public void customClientNavButton(JSONObject data, WebViewJavascriptBridge.WVJBResponseCallback callback) {
                JSONArray dataArray = data.optJSONArray("data");
                List<WebBtnData> webBtnDatas = new ArrayList<WebBtnData>();
                if (dataArray != null && dataArray.length() > 0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        webBtnDatas.add(new WebBtnData(dataArray.optJSONObject(i)));
                    }
                }

                if (mFragmentCallback != null) {
                    mFragmentCallback.onInitWebBtn(webBtnDatas, mJsBridge);
                }
            }
        };

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (!dispatchUrl(mWebView, mOriginUrl)) {
            mWebView.loadUrl(mOriginUrl, getHeaders());
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mCurrentUrl may be empty if the first url is a logged url
        if ((!mIsFirstResume) && mIsLogging) {
            mIsLogging = false;
            if (SDKManager.getInstance().getHostInfoExtractor().isLogin()) {
                mCurrentUrl = TextUtils.isEmpty(mCurrentUrl) ? mOriginUrl : mCurrentUrl;
                if (!dispatchUrl(mWebView, mCurrentUrl)) {
                    mWebView.loadUrl(mCurrentUrl, getHeaders());
                }
            } else if (TextUtils.isEmpty(mCurrentUrl)) {
                finishActivity();
                return;
            }
        }

        if (mContactUploader != null) {
            mContactUploader.onResume();
        }
        mIsFirstResume = false;
    }


    /**
     * 拦截并处理特殊协议的url，已处理时返回true
     */
    @Override
    protected boolean dispatchUrl(WebView webview, String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri webUri = Uri.parse(url);
            if (mParser.isActivityUrl(url)) {
                ActivityDispatcher.startActivityByUrl(getActivity(), url);
                checkEmpty();
                return true;
            } else if (mParser.isCloseUri(webUri)) {
                finishActivity();
                return true;
            } else if (mParser.isNeedLoginUri(webUri) && !(SDKManager.getInstance().getHostInfoExtractor().isLogin())) {
                login();
                return true;
            } else if (mParser.isTakePhotoUri(webUri)) {
                handleTakePhoto(webUri);
                checkEmpty();
                return true;
            } else if (mParser.isGetContactsUri(webUri)) {
                handleGetContacts(webUri);
                checkEmpty();
                return true;
            } else if (mParser.isSelectContactUri(webUri)) {
                handleSelectContact(webUri);
                checkEmpty();
                return true;
            } else {
                try{
                    if (interceptUri(getActivity(), webUri)) {
                        checkEmpty();
                        return true;
                    }
                }catch (Exception e){
                    showError();
                    return true;
                }
                if (mParser.isPopupUri(webUri)) {
                    popupWebView(url);
                    checkEmpty();
                    return true;
                } else if (mParser.isSignUri(webUri) || mParser.isNeedLoginUri(webUri)) {
                    // 需要对access_token进行签名校验
                    asyncLoadUrlWithSign(url);
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 自定义跳转协议接口
     */
    protected boolean interceptUri(Activity act, Uri uri) {
        if (uri == null) {
            return false;
        }
        if (UrlDistributor.canDistribute(uri.toString())) {
            if (JumpLink.jump(act, uri.toString(), null) < 0) {
                return false;
            }
        } else {
            if (WVSdkApplication.isExcludedUri(uri)) {
                return false;
            }
            if (JumpLink.jump(act, uri.toString(), null) < 0) {
                return false;
            }
        }
        return true;
    }

    private void checkEmpty() {
        if (TextUtils.isEmpty(mCurrentUrl)) {
            finishActivity();
        }
    }

    private void asyncLoadUrlWithSign(final String url) {
        final HostInfoExtractor extractor = SDKManager.getInstance().getHostInfoExtractor();
        if (!extractor.isLogin()) {
            mWebView.loadUrl(url, getHeaders());
        } else {
            showLoadingDialog();
            WvTimeStamp.getInstance().asyncGetTimeStamp().subscribe(new Action1<Long>() {
                @Override
                public void call(Long timestamp) {
                    try {
                        if (isActivityRunning()) {
                            dismissLoadingDialog();
                            String decodeString = extractor.getSignKey() + String.valueOf(timestamp / (1000 * 30));
                            String signature = MD5Util.md5(decodeString);
                            HashMap<String, String> headers = new HashMap<String, String>();
                            headers.putAll(getHeaders());
                            headers.put("X-Access-Token", extractor.getAccessToken());
                            headers.put("X-Access-Sign", signature);
                            mWebView.loadUrl(url, headers);
                        }
                    } catch (Throwable t) {
                    }
                }
            });
        }
    }


    protected void login() {
        mIsLogging = true;
        WVSdkApplication.startLogin(getActivity());
    }

    protected void popupWebView(String url) {
        Intent intent = new Intent(getActivity(), WvWebViewActivity.class);
        String realUrl = mParser.getRealUrl(url);
        intent.putExtra("from_url", realUrl);
        intent.putExtra("show_close", mParser.getShowClose(Uri.parse(url)));
        intent.putExtra("WvWebViewLoadStyle", loadingStyle);
        startActivity(intent);
    }

    /**
     * 拍照处理方法
     */
    private void handleTakePhoto(Uri data) {
        mTakePicParameter = new WVImageUploader.TakePicParameter(data);
        if (mTakePicParameter.getMode() == 1) {
            // 选择相册
            gotoGallery();
        } else if (mTakePicParameter.getMode() == 2) {
            // 打开相机拍照
            gotoTakePicture();
        } else {
            //toast
            WVSdkApplication.showToast(mTakePicParameter.getTips());
            // 让用户选择
            WvSingleChoicePopupDialog.show(
                    getActivity(), R.array.wv_TakePicType,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                gotoTakePicture();
                            } else {
                                gotoGallery();
                            }
                            dialog.dismiss();
                        }
                    });
        }
    }

    private void gotoTakePicture() {
        mTmpWaitForUploadPhotoFile = WvFileUtils.createLanrovanPhotoFile(System.currentTimeMillis() + ".jpg");
        ActivityDispatcher.startCamera(this, mTmpWaitForUploadPhotoFile, REQUEST_CODE_CAMERA);
    }

    private void gotoGallery() {
        mTmpWaitForUploadPhotoFile = WvFileUtils.createLanrovanPhotoFile(System.currentTimeMillis() + ".jpg");
        ActivityDispatcher.startGallery(this, REQUEST_CODE_GALLERY);
    }

    private void startUploadPictureThread() {
        if (!WvNetUtil.isNetworkAvailable()) {
            WVSdkApplication.showToast(R.string.wv_txtNoNetworkPrompt);
        } else {
            if (mImageUploader == null) {
                mImageUploader = new WVImageUploader();
                mImageUploader.setUploadListener(new WVImageUploader.IUploadListener() {
                    @Override
                    public void onUploadStart() {
                        showLoadingDialog(R.string.wv_txtUpdatePicture);
                        ImageUtil.prepareImage(mTmpWaitForUploadPhotoFile.getAbsolutePath());
                        ImageUtil.compressImage(MultimediaRepository.getInstance().loadBitmap(mTmpWaitForUploadPhotoFile.getAbsolutePath(), true),
                                mTmpWaitForUploadPhotoFile.getAbsolutePath(),
                                mTakePicParameter.getSize() * 1024);
                    }

                    @Override
                    public void onUploadSuccess(byte[] resp) {
                        dismissLoadingDialog();
                        mWebView.loadUrl(
                                "javascript:refreshImage("
                                        + toJsStringLiteral(mTakePicParameter.getToken()) + ");");
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        try {
                            bos.write(resp);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                mWebView.evaluateJavascript("javascript:" + "bbsrefreshImage(" + toJsStringLiteral(bos.toString()) + ");", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                    }
                                });
                            } else {
                                mWebView.loadUrl("javascript:" + "bbsrefreshImage(" + toJsStringLiteral(bos.toString()) + ");");
                            }
                            WVSdkApplication.showToast(R.string.wv_txtUpdatePictureSuccess);
                        } catch (IOException e) {
                            Log.error(TAG, e.getMessage(), e);
                            WVSdkApplication.showToast(R.string.wv_txtUpdatePictureError);
                            return;
                        } finally {
                            dismissLoadingDialog();
                        }
                    }


                    @Override
                    public void onUploadError(Exception e) {
                        Log.error("ServiceWindow", "failed to upload image,"
                                + e.getLocalizedMessage(), e);
                        WVSdkApplication.showToast(R.string.wv_txtUpdatePictureError);
                        dismissLoadingDialog();
                    }
                });
            }
            mImageUploader.upload(mTakePicParameter,
                    mTmpWaitForUploadPhotoFile.getAbsolutePath());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA || requestCode == REQUEST_CODE_GALLERY) {
                /*
                 * 对于相机拍照可能失败的情况，当文件已经存在的时候清除
				 */
                if (mTmpWaitForUploadPhotoFile != null && mTmpWaitForUploadPhotoFile.exists()) {
                    mTmpWaitForUploadPhotoFile.delete();
                }
            } else if (requestCode == REQUEST_PICK_CONTACT) {
                if (mContactUploader != null) {
                    mContactUploader.setPicking(false);
                }
            }
        } else {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    /*
                     * 拍照方式上传照片，无URI，使用已获取的File
					 */
                    startUploadPictureThread();
                    break;
                case REQUEST_CODE_GALLERY:
                    if (WvFileUtils.saveUriDataTo(SDKManager.getInstance().getContext(), data.getData(), mTmpWaitForUploadPhotoFile)) {
                        startUploadPictureThread();
                    }
                    break;
                case REQUEST_PICK_CONTACT:
                    if (mContactUploader != null) {
                        mContactUploader.setOnSelectContactCallback(new ContactUploader.OnSelectContactCallback() {
                            @Override
                            public void onSelectContact(String str) {
                                postActionFinishCallback(str);
                            }
                        });
                        mContactUploader.handleResult(data);
                        mContactUploader.setPicking(false);
                    }
                    break;
                case REQUEST_CODE_NONE:
                    if (data != null && mJsBridge != null) {
                        String jsonStr = data.getStringExtra(DATA_JS_CALL);
                        if (jsonStr != null) {
                            mJsBridge.send(jsonStr);
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 在选择完成 native view 后  ，执行js 回调
     *
     * @param resultCode 为 Activity.RESULT_OK 时回传 status 1，否则回传 0
     */
    public void callClientCallBack(int resultCode) {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:wacClient_callback({status:" + (resultCode == Activity.RESULT_OK ? "1" : "0") + "});");
        }
    }

    /**
     * 获取通讯录联系人
     */
    private void handleGetContacts(Uri data) {
        if (mContactUploader == null) {
            mContactUploader = new ContactUploader(getActivity());
        }
        mContactUploader.setParams(mParser.parseContactParams(data));
        mContactUploader.uploadContacts();
    }

    private void handleSelectContact(Uri data) {
        if (mContactUploader == null) {
            mContactUploader = new ContactUploader(getActivity());
        }
        mContactUploader.setParams(mParser.parseContactParams(data));
        mContactUploader.pickContact(this, REQUEST_PICK_CONTACT);
    }

    private static String toJsStringLiteral(String value) {
        return JSONObject.quote(value)
                .replace("%", "\\u0025")
                .replace(String.valueOf((char) 0x2028), "\\u2028")
                .replace(String.valueOf((char) 0x2029), "\\u2029");
    }

    private void postActionFinishCallback(String content) {
        String jsString = "javascript:try{window.getSelectContact('"
                + StrUtils.escape(content)
                + "');}catch(e){alert(e.message);alert(e.stack);}";
        loadJavascript(jsString);
    }

}

package com.jalvotra.caimibbssdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.jalvotra.caimibbssdk.R;
import com.jalvotra.caimibbssdk.app.BBSApplication;
import com.jalvotra.caimibbssdk.app.activity.BBSAtActivity;
import com.jalvotra.caimibbssdk.app.activity.BBSBrowseActivity;
import com.jalvotra.caimibbssdk.app.activity.BBSChangeNameActivity;
import com.jalvotra.caimibbssdk.app.activity.BBSEditPictureActivity;
import com.jalvotra.caimibbssdk.app.activity.BBSPostActivity;
import com.jalvotra.caimibbssdk.network.BBSNetError;
import com.jalvotra.caimibbssdk.network.JsonRequest;
import com.jalvotra.caimibbssdk.network.MultipartEntity;
import com.jalvotra.caimibbssdk.network.PostParameter;
import com.jalvotra.caimibbssdk.utils.BBSAppHelper;
import com.jalvotra.caimibbssdk.utils.BBSFile;
import com.jalvotra.caimibbssdk.utils.BBSUIHelper;
import com.jalvotra.caimibbssdk.utils.PicturePreferences;
import com.jalvotra.caimibbssdk.utils.UrlUtils;
import com.jalvotra.caimibbssdk.widget.CustomProgressDialog;
import com.jalvotra.multimediamanager.ImageUtil;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.lib.link.vo.TDStockData;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.wacwebview.WvUrlParser;
import com.lanrovan.wacwebview.WvWebViewFragment;
import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge;
import com.lanrovan.wacwebview.jsbridge.handler.BaseJsCallHandler;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BBSBaseWebViewFragment extends WvWebViewFragment {

    /**
     * One image in the upload flow. The id and url come from the server, and localPath is the file
     * on the device. An entry counts as already uploaded when both id and url are non-empty;
     * uploadImages skips such entries and mergeNewPhotos keeps them.
     */
    class ImageData {
        public String imageId  = null;
        public String imageUrl = null;
        public String localPath = null;
    }

    /**
     * Holds the images of the current forumImages round. It is null when the page sent none, so
     * every edited picture then counts as new. After editing it is replaced by the merged list,
     * and that list's objects get their server id and url written in place.
     */
    private ArrayList<ImageData> selectedImages;
    /**
     * Each callback is held from the bridge call until the matching activity result answers it.
     * The username and post callbacks are cleared after answering, so a later result with no new
     * request does not reach the page.
     */
    private WebViewJavascriptBridge.WVJBResponseCallback usernameCallback;
    private WebViewJavascriptBridge.WVJBResponseCallback imagesCallback;
    private WebViewJavascriptBridge.WVJBResponseCallback postResultCallback;
    /**
     * The forumDiscuss payload, echoed back unchanged as "data" when the post screen returns
     * RESULT_OK.
     */
    private JSONObject pendingActionData;

    /**
     * The camera writes to this file, and a gallery pick is copied into it. The name is set before
     * the camera starts because the camera result carries no path, so onActivityResult rebuilds
     * the File from this field.
     */
    String photoFileName;
    File photoFile;

    /**
     * Shared store through which the picture list is handed to BBSEditPictureActivity and read
     * back after it returns. Every flow clears it before filling it.
     */
    private PicturePreferences picturePreferences;
    private CustomProgressDialog progressDialog;
    private RequestQueue requestQueue;

    /**
     * Built lazily on the application context at the first image load or upload. onDestroy stops
     * the queue and nulls it, so a later call builds a new one.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * The start URL goes under the "from_url" argument key, which is the same key popupWebView
     * uses for the browse activity's extra.
     */
    public static BBSBaseWebViewFragment newInstance(String fromUrl) {
        BBSBaseWebViewFragment fragment = new BBSBaseWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from_url", fromUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Keeps the default user agent string and appends " sdk_forum/1.0" to it.
        getWebView().getSettings().setUserAgentString(getWebView().getSettings().getUserAgentString() + " sdk_forum/1.0");

        // Set only here, so the bridge handlers and onActivityResult depend on onCreateView having
        // run first.
        picturePreferences = PicturePreferences.getInstance(getActivity().getApplicationContext());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, which includes each return from an activity this fragment started.
        callClientCallBack(0);
    }

    @Override
    public void onDestroy() {
        // Stopping halts the queue's dispatchers so pending image loads and uploads are not
        // processed after teardown. Nulling the field lets getRequestQueue create a fresh queue if
        // one is needed again.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    protected BaseJsCallHandler getCustomJsCallHandler(WebView webView) {
        // Each public method receives the page's action data and a response callback, and the page
        // gets its answer later through onActivityResult.
        return new BaseJsCallHandler(webView) {

            public void forumDiscuss(final JSONObject actionData, final WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                // Both values are stored before the activity starts. The payload is turned into a
                // forumdiscuss URI so it goes through the same openPostFromUri logic as dispatched
                // links. Passing true starts the activity from the fragment, so the result reaches
                // this fragment's onActivityResult, where postResultCallback is answered.
                postResultCallback = jsCallback;
                pendingActionData = actionData;

                openPostFromUri(buildForumDiscussUri(actionData), true);
            }

            // The picked user's name answers this callback once (see onActivityResult).
            public void forumAt(final JSONObject actionData, final WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                usernameCallback = jsCallback;
                // The picker reports with result code 332 rather than RESULT_OK, so its answer is
                // handled in the else branch of onActivityResult.
                startActivityForResult(BBSUIHelper.createIntent(getActivity(), BBSAtActivity.class),
                        BBSUIHelper.REQUEST_CODE_AT);
            }

            // The page's images ({id, url} each) are fetched into local files first, so the
            // picture editor shows them beside new ones; with none, the user picks a first one.
            public void forumImages(final JSONObject actionData, final WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                imagesCallback = jsCallback;
                JSONArray images = actionData.optJSONArray("images");
                if (images == null || images.length() == 0) {
                    // With null, mergeNewPhotos treats every picture returned by the editor as new
                    // and uploads all of them.
                    selectedImages = null;
                    showPhotoSourceDialog();
                    return;
                }
                loadImageDatas(images, new GetImageDataListener() {
                    @Override
                    public void onImagesLoaded(ArrayList<ImageData> datas) {
                        selectedImages = datas;
                        // The editor reads its list from PicturePreferences, so the store is reset
                        // and then filled with one entry per downloaded image, plus the count.
                        picturePreferences.clear();
                        for (ImageData data : datas) {
                            picturePreferences.addPicture(data.imageId, data.localPath, "-1");
                        }
                        picturePreferences.setPictureCount(datas.size());
                        startActivityForResult(BBSUIHelper.createIntent(getActivity(), BBSEditPictureActivity.class),
                                BBSUIHelper.REQUEST_CODE_EDIT_PICTURE);
                    }

                    @Override
                    public void onImagesFailed() {
                        BBSUIHelper.showToast(getActivity(), "发生错误,请稍后再试");
                    }
                });
            }

        };
    }

    /**
     * Option 0 starts the camera and any other option opens the gallery. Each path reports back
     * through onActivityResult with its own request code.
     */
    private void showPhotoSourceDialog() {
        final Context context = getActivity();
        BBSUIHelper.showPhotoSourceDialog(context, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /**
                 * 选择拍照的按钮点击事件
                 */
                if (which == 0) {
                    /** 判断存储卡是否存在 */
                    if (BBSUIHelper.hasSdCard(context)) {
                        // A new file name is created for each shot, and the field keeps it until
                        // the camera result arrives.
                        photoFileName = BBSUIHelper.createPhotoFileName();
                        photoFile = BBSUIHelper.getPhotoFile(context, photoFileName);
                        BBSUIHelper.startCamera(BBSBaseWebViewFragment.this, photoFile, BBSUIHelper.REQUEST_CODE_CAMERA);
                    } else {
                        // Without storage the listener returns before dismiss, so the dialog stays
                        // open.
                        return;
                    }
                    /**
                     * 选择图册的按钮点击事件
                     */
                } else {
                    BBSUIHelper.pickImage(BBSBaseWebViewFragment.this,
                            BBSUIHelper.REQUEST_CODE_GALLERY);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Downloads each {id, url} entry's bitmap, saves it to a file named after its id, and appends
     * an ImageData for it. Completion is judged by count: each image adds exactly one entry,
     * either real or, on error, empty, so the check fires once, when the last callback arrives.
     * Entries are in arrival order, not array order. For example, with three images and one failed
     * download, the third callback brings the size to 3, the empty entry is found, and
     * onImagesFailed runs.
     */
    private void loadImageDatas(final JSONArray imageArray, final GetImageDataListener listener) {
        final ArrayList<ImageData> loadedImages = new ArrayList<>();
        // A fresh loader is built for each call on top of the shared request queue.
        ImageLoader imageLoader = new ImageLoader(getRequestQueue(),
                new BBSFile.BitmapCache());
        for (int i = 0; i < imageArray.length(); i++) {
            final int index = i;
            // index is captured as a final copy so each listener reads its own array element when
            // it later fills in the id and url.
            imageLoader.get(imageArray.optJSONObject(index).optString("url"), new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // The first, immediate call has no bitmap yet when the image is not cached.
                    if (response.getBitmap() == null) {
                        return;
                    }
                    ImageData imageData = new ImageData();
                    imageData.imageId = imageArray.optJSONObject(index).optString("id");
                    imageData.imageUrl = imageArray.optJSONObject(index).optString("url");
                    // The returned path becomes localPath. If it is empty, checkComplete reports
                    // failure for the whole set.
                    imageData.localPath = BBSFile.saveBitmap(response.getBitmap(), imageData.imageId);
                    loadedImages.add(imageData);
                    checkComplete();
                }

                private void checkComplete() {
                    // Every entry is checked only after all callbacks are in, so one bad entry
                    // fails the whole set and onImagesLoaded never gets a partial list.
                    if (loadedImages.size() == imageArray.length()) {
                        for (ImageData data : loadedImages) {
                            if (TextUtils.isEmpty(data.imageId) || TextUtils.isEmpty(data.imageUrl)
                                    || TextUtils.isEmpty(data.localPath)) {
                                listener.onImagesFailed();
                                return;
                            }
                        }
                        listener.onImagesLoaded(loadedImages);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // An empty placeholder still counts toward the total, so the set can complete,
                    // and it fails the empty-field check.
                    loadedImages.add(new ImageData());
                    checkComplete();
                }
            });
        }
    }

    @Override
    protected boolean dispatchUrl(WebView view, String url) {
        boolean result;
        final Uri webUri = Uri.parse(url);
        // Opaque URIs have no path, so a null path is replaced by an empty string to keep the
        // endsWith checks from throwing.
        final String path = webUri.getPath() == null ? "" : webUri.getPath();

        if (getActivity() instanceof BBSChangeNameActivity && !path.endsWith("editNickname.action")) {
            finishActivity();
            result = true;
        } else if (webUri.getScheme().equals("lanrovan") && webUri.getHost().equals("forumdiscuss")) {
            result = openPostFromUri(webUri, false);
        } else {

            if (path.endsWith("threadReply")) {
                String repquote = webUri.getQueryParameter("repquote");
                String id = webUri.getQueryParameter("tid");
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(repquote)) {
                    // Logged-out users get a toast and the login link, and the URL is reported as
                    // handled so the WebView does not load it.
                    if (!SDKManager.getInstance().getUserManager().isLoggedIn()) {
                        BBSUIHelper.showToast(getActivity(), getString(R.string.bbs_DoLogin));
                        JumpLink.open(getActivity(), "lanrovan://login", null);
                        return true;
                    }

                    Uri.Builder builder = new Uri.Builder();
                    builder.scheme("lanrovan")
                            .authority("forumdiscuss")
                            .appendQueryParameter("type", "0")
                            .appendQueryParameter("replyID", repquote)
                            .appendQueryParameter("id", id);

                    // Passing false starts the post screen from the host activity, so this
                    // fragment's postResultCallback is not answered for link-started posts.
                    return openPostFromUri(builder.build(), false);
                }
            }

            // 通知浏览页面当前 url
            if (!TextUtils.isEmpty(getWebView().getUrl())
                    && ( TextUtils.isEmpty(webUri.getQueryParameter("popup"))
                    || !webUri.getQueryParameter("popup").equals("1"))) {
                if (getActivity() instanceof BBSBrowseActivity) {
                    ((BBSBrowseActivity) getActivity()).onUrlChanged(url);
                }
            }

            if (path.endsWith("m/profile") ||
                    (webUri.getScheme().equals("lanrovan") && webUri.getHost().equals("stockdetail"))) {
                String name = webUri.getQueryParameter("name");
                String internalCode = webUri.getQueryParameter("code");
                // market takes precedence, and mc is the fallback. For example,
                // ?name=X&code=1&mc=2&imc=3 uses 2 as the market code.
                String marketCode = webUri.getQueryParameter("market") == null ?
                        webUri.getQueryParameter("mc") : webUri.getQueryParameter("market");
                String internalMarketCode = webUri.getQueryParameter("imc");
                if (!TextUtils.isEmpty(name)
                        && !TextUtils.isEmpty(internalCode)
                        && !TextUtils.isEmpty(marketCode)
                        && !TextUtils.isEmpty(internalMarketCode)) {
                    // When stock detail is disabled, or any of the four values is empty, the URL
                    // falls through to super.dispatchUrl.
                    if (!BBSAppHelper.isStockDetailDisabled()) {
                        TDStockData stockData = new TDStockData();
                        stockData.name = name;
                        stockData.code = internalCode;
                        stockData.marketCode = marketCode;
                        stockData.internalMarketCode = internalMarketCode;
                        JumpLink.open(getActivity(), "lanrovan://stockdetail", stockData);
                        return true;
                    }
                }
            }

            result = super.dispatchUrl(view, url);
        }

        return result;
    }

    private Uri buildForumDiscussUri(JSONObject actionData) {
        int type = actionData.optInt("type", 3);
        int id = actionData.optInt("id", -1);
        int replyID = actionData.optInt("replyID", -1);
        int plateID = actionData.optInt("plateID", -1);
        String at = actionData.optString("at", "");

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("lanrovan")
                .authority("forumdiscuss")
                .appendQueryParameter("type", String.valueOf(type))
                .appendQueryParameter("at", at);

        if (id != -1) {
            builder.appendQueryParameter("id", String.valueOf(id));
        }

        if (replyID != -1) {
            builder.appendQueryParameter("replyID", String.valueOf(replyID));
        }

        if (plateID != -1) {
            builder.appendQueryParameter("plateID", String.valueOf(plateID));
        }

        return builder.build();
    }

    /**
     * Maps type to page_type: 0 becomes 3 (with an optional quoted reply), 1 becomes 4 and 2
     * becomes 5, and all three need an id and use request code 102. Type 3 becomes 6 with an
     * optional plates_id and uses request code 101. Any other case that has a non-empty at also
     * opens page_type 6. It returns false when nothing matches, for example type 1 without an id
     * and without at. A non-numeric type makes Integer.valueOf throw.
     */
    private boolean openPostFromUri(Uri uri, boolean startFromFragment) {
        int type = TextUtils.isEmpty(uri.getQueryParameter("type")) ?
                3 : Integer.valueOf(uri.getQueryParameter("type"));

        String id = uri.getQueryParameter("id");
        String replyID = uri.getQueryParameter("replyID");
        String plateID = uri.getQueryParameter("plateID");

        // The first character is dropped and the rest is URL-decoded, so an at value of "@Ann"
        // yields "Ann". The result is passed to the post screen as auto_at.
        String at = TextUtils.isEmpty(uri.getQueryParameter("at")) ? "" :
                URLDecoder.decode(uri.getQueryParameter("at").substring(1));// 去掉首个字符

        Intent intent = new Intent(getActivity(), BBSPostActivity.class);

        if (!TextUtils.isEmpty(at))
            intent.putExtra("auto_at", at);

        boolean result = false;
        if (type == 0 && !TextUtils.isEmpty(id)) {
            intent.putExtra("page_type", 3);
            intent.putExtra("thread_weibo_id", id);

            if (!TextUtils.isEmpty(replyID))
                intent.putExtra("thread_repquote_id", replyID);

            startActivityChecked(intent, 102, startFromFragment);
            result =  true;
        } else if (type == 1 && !TextUtils.isEmpty(id)) {
            intent.putExtra("page_type", 4);
            intent.putExtra("thread_weibo_id", id);

            startActivityChecked(intent, 102, startFromFragment);
            result =  true;
        } else if (type == 2 && !TextUtils.isEmpty(id)) {
            intent.putExtra("page_type", 5);
            intent.putExtra("thread_weibo_id", id);

            startActivityChecked(intent, 102, startFromFragment);
            result =  true;
        } else if (type == 3) {
            intent.putExtra("page_type", 6);

            if (!TextUtils.isEmpty(plateID))
                intent.putExtra("plates_id", plateID);

            // New-thread posts use request code 101 and thread-bound posts use 102.
            // onActivityResult answers both the same way.
            startActivityChecked(intent, 101, startFromFragment);
            result =  true;
        } else if (!TextUtils.isEmpty(at)) {
            intent.putExtra("page_type", 6);
            startActivityChecked(intent, 101, startFromFragment);
            result =  true;
        }

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Context context = getActivity().getApplicationContext();

        // 解析 json，并可以进行 js 客户端回调
        if (resultCode == Activity.RESULT_OK) {

            // Both fields are cleared after answering so the page's callback is called at most
            // once for each forumDiscuss request.
            if ((requestCode == 102 || requestCode == 101) && postResultCallback != null) {
                // 回传发帖结果：code 为 0，error 为空，data 为之前传入的数据

                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("code", 0);
                    jsonObject.put("error", "");
                    jsonObject.put("data", pendingActionData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                postResultCallback.callback(jsonObject.toString());
                pendingActionData = null;
                postResultCallback = null;
            }

            // 选择图片返回的事件
            if (requestCode == BBSUIHelper.REQUEST_CODE_GALLERY) {
                // The gallery image is copied into a newly named file, which becomes the store's
                // only picture with id "0". The editor opens only when copyPickedImage reports
                // success.
                photoFileName = BBSUIHelper.createPhotoFileName();
                photoFile = BBSUIHelper.getPhotoFile(context, photoFileName);
                picturePreferences.clear();
                picturePreferences.addPicture("0", photoFileName, "-1");
                picturePreferences.setPictureCount(1);
                if (BBSUIHelper.copyPickedImage(context, data.getData(), photoFileName)) {
                    Intent intent = BBSUIHelper.createIntent(context,
                            BBSEditPictureActivity.class);
                    intent.putExtra("extra-new-add", true);
                    startActivityForResult(intent, BBSUIHelper.REQUEST_CODE_EDIT_PICTURE);
                }
            }
            // 相机返回的事件
            if (requestCode == BBSUIHelper.REQUEST_CODE_CAMERA) {
                // Uses the photoFileName set before the camera started. If that file is missing, a
                // toast is shown and the editor is not opened.
                picturePreferences.clear();
                picturePreferences.addPicture("0", photoFileName, "1");
                picturePreferences.setPictureCount(1);
                File file = BBSUIHelper.getPhotoFile(context, photoFileName);
                if (!file.exists() || !file.isFile()) {
                    BBSUIHelper.showToast(context, getString(R.string.bbs_callCameraFaild));
                    return;
                }
                ImageUtil.processImage(file.getAbsolutePath());
                Intent intent = BBSUIHelper.createIntent(context,
                        BBSEditPictureActivity.class);
                intent.putExtra("extra-new-add", true);
                startActivityForResult(intent, BBSUIHelper.REQUEST_CODE_EDIT_PICTURE);
            }
            // 编辑图片返回的事件
            if (requestCode == BBSUIHelper.REQUEST_CODE_EDIT_PICTURE) {

                // The editor's final path list decides the image set. For example, with old
                // entries [A(id1,url1)] and paths [A, B], the merge yields [A(id1,url1), B(path
                // only)], so only B is uploaded.
                ArrayList<String> newPhotoPaths = picturePreferences.getPicturePaths();
                selectedImages = mergeNewPhotos(selectedImages, newPhotoPaths);
                showProgressIfOnline(getActivity());

                uploadImages(selectedImages, new UpLoadImagesListener() {

                    @Override
                    public void onUploadSucceeded(ArrayList<ImageData> datas) {
                        // The page receives an answer such as
                        // {"code":0,"error":"","data":{"images":[{"imageid":"…","imageurl":"…"}]}},
                        // listed in the merged order.
                        JSONObject jsonObject = new JSONObject();
                        JSONArray jsonArray = new JSONArray();
                        for (ImageData imgData : datas) {
                            try {
                                JSONObject imgJson = new JSONObject();
                                imgJson.put("imageid", imgData.imageId);
                                imgJson.put("imageurl", imgData.imageUrl);
                                jsonArray.put(imgJson);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            jsonObject.put("code", 0);
                            jsonObject.put("error", "");
                            JSONObject data = new JSONObject();
                            data.put("images", jsonArray);
                            jsonObject.put("data", data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        imagesCallback.callback(jsonObject.toString());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onUploadFailed() {
                        BBSUIHelper.showToast(BBSBaseWebViewFragment.this.getActivity(), "发生错误,请稍后再试");
                        dismissProgressDialog();
                    }

                });
            }

        } else {
            // The picker's chosen name comes back under EXTRA_NAME. An empty name leaves the
            // callback waiting for a later pick.
            if (requestCode == BBSUIHelper.REQUEST_CODE_AT && resultCode == 332) {
                String name = data.getStringExtra(BBSAtActivity.EXTRA_NAME);
                if (!TextUtils.isEmpty(name) && usernameCallback != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        JSONObject usernameJson = new JSONObject();
                        usernameJson.put("username", name);
                        jsonObject.put("code", 0);
                        jsonObject.put("error", "");
                        jsonObject.put("data", usernameJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    usernameCallback.callback(jsonObject.toString());
                    usernameCallback = null;
                }
            }
        }
    }

    /**
     * One request goes out per entry that still lacks an id or url. Success is reported only when
     * every entry has both. If no entry needs uploading (including an empty list), no request is
     * sent and success is reported at once.
     */
    private void uploadImages(final ArrayList<ImageData> datas, final UpLoadImagesListener upLoadImagesListener) {

        RequestQueue mRequestQueue = getRequestQueue();
        boolean requestSent = false;

        for (int i = 0; i < datas.size(); i++) {
            final int finalI = i;

            // 已上传的图片跳过
            if (!TextUtils.isEmpty(datas.get(i).imageId) && !TextUtils.isEmpty(datas.get(i).imageUrl))
                continue;

            String fileName = datas.get(i).localPath;
            File imageFile = new File(fileName);

            // The user's token goes as a form parameter beside the file, and the whole file is
            // read into memory for the multipart body.
            PostParameter parameter = new PostParameter("token", SDKManager.getInstance().getUserManager().getToken());
            PostParameter[] postParameters = {parameter};
            MultipartEntity entity = new MultipartEntity(new ByteArrayInputStream(FileUtil.readBytes(imageFile)), postParameters, fileName);

            JsonRequest request = new JsonRequest(
                    1,
                    "api/image/upload",
                    entity,

                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            String id = response.optString("imageid");
                            String url = response.optString("imageurl");
                            // The server's id and url are written into the same ImageData object,
                            // so the shared list records the upload for later rounds.
                            datas.get(finalI).imageId = id;
                            datas.get(finalI).imageUrl = UrlUtils.ensureScheme(url, "http:");

                            // Every response rechecks the whole list, so success is reported by
                            // whichever response completes the set. Each failed request calls
                            // onUploadFailed, so failure can be reported more than once.
                            boolean hasEmpty = false;
                            for (ImageData data : datas) {
                                if (TextUtils.isEmpty(data.imageUrl) || TextUtils.isEmpty(data.imageId)) {
                                    hasEmpty = true;
                                }
                            }

                            if (!hasEmpty) {
                                upLoadImagesListener.onUploadSucceeded(datas);
                            }

                        }

                    },

                    new WacErrorListener() {
                        @Override
                        public void onErrorResponse(WacError wacError) {
                            upLoadImagesListener.onUploadFailed();
                        }

                    });

            mRequestQueue.add(request);
            requestSent = true;
        }
        // Covers an empty list and a list whose entries are all uploaded already: no request is
        // sent and success is reported at once.
        if (!requestSent) {
            upLoadImagesListener.onUploadSucceeded(datas);
        }
    }

    /**
     * Success receives the same list that was passed in, now with id and url filled for every
     * entry.
     */
    interface UpLoadImagesListener {
        void onUploadSucceeded(ArrayList<ImageData> datas);
        void onUploadFailed();
    }

    /**
     * Output order follows photoPaths. An old entry is reused when its localPath equals a path,
     * which keeps its id and url. Old entries whose path is no longer listed are dropped, and
     * unmatched paths become new path-only entries. If two old entries share a path, both are
     * added.
     */
    private ArrayList<ImageData> mergeNewPhotos(ArrayList<ImageData> oldDatas, ArrayList<String> photoPaths) {
        ArrayList<ImageData> newDatas = new ArrayList<>();
        for (String path : photoPaths) {
            boolean alreadyAdd = false;
            if (oldDatas != null) {
                for (ImageData data : oldDatas) {
                    if (data.localPath.equals(path)) {
                        newDatas.add(data);
                        alreadyAdd = true;
                    }
                }
            }
            if (!alreadyAdd) {
                ImageData data = new ImageData();
                data.localPath = path;
                newDatas.add(data);
            }
        }
        return newDatas;
    }



    /**
     * BBSPostActivity needs a logged-in user. Otherwise the user gets a toast and the login link,
     * and BBSNetError.loginPending is set instead of starting the activity. startFromFragment
     * decides whether this fragment or its host activity receives the result.
     */
    private void startActivityChecked(Intent intent, int requestCode, boolean startFromFragment) {
        if (intent.getComponent().getClassName().equals(BBSPostActivity.class.getName())
                && !BBSApplication.isLoggedIn()) {
            BBSUIHelper.showToast(getActivity(), getString(R.string.bbs_DoLogin));
            JumpLink.open(getActivity(), "lanrovan://login", null);
            BBSNetError.loginPending = true;
        } else {
            if (startFromFragment)
                startActivityForResult(intent, requestCode);
            else
                getActivity().startActivityForResult(intent, requestCode);
        }
    }

    /** bbs 的 uri 不交给父类处理 */
    @Override
    protected boolean interceptUri(Activity act, Uri uri) {
        if (BBSAppHelper.isForumUri(uri)) {
            return false;
        } else {
            return super.interceptUri(act, uri);
        }
    }

    @Override
    protected void popupWebView(String url) {
        // Popups open in a new BBSBrowseActivity, which receives the parsed URL under "from_url".
        Intent intent = new Intent(getActivity(),BBSBrowseActivity.class);
        intent.putExtra("from_url",(new WvUrlParser()).parse(url));
        startActivity(intent);
    }

    /**
     * When offline, it shows a toast and returns false without a dialog. Otherwise it creates one
     * dialog for the given activity on first use and shows it only if it is not already visible.
     */
    protected boolean showProgressIfOnline(Activity activity) {
        if (!BBSUIHelper.isNetworkAvailable(getContext())) {
            BBSUIHelper.showToast(getContext().getApplicationContext(), getString(R.string.bbs_NetUnavailable));
            return false;
        }

        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(activity);
        }
        if (!progressDialog.isShowing())
            progressDialog.show();
        return true;
    }

    /**
     * The dialog is dropped after dismissal, so the next showProgressIfOnline builds a new one for
     * the current activity.
     */
    protected void dismissProgressDialog(){
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Completion callback for the per-image loaders of loadImageDatas.
     */
    interface GetImageDataListener {
        void onImagesLoaded(ArrayList<ImageData> datas);
        void onImagesFailed();
    }

}

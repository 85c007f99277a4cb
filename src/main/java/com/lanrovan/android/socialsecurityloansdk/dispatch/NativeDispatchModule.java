/*
 * Exposes a React Native module named NativeDispatch whose two bridge methods both pass into
 * dispatch and then dispatchSelf. dispatchSelf parses a URL string, requires the microfund scheme,
 * and picks a branch by host, then by the method query parameter. Only a few branches act: phone
 * and sms start the dialer and the messaging app, webView with openSystem opens a browser for a
 * URL read from JSON in the params map, and alertView shows an input dialog. Results go back to
 * JavaScript through the callback passed with each call. The params map is null when dispatchURL
 * is used.
 */
package com.lanrovan.android.socialsecurityloansdk.dispatch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.lanrovan.android.obsaro.LocationService;
import com.lanrovan.android.socialsecurityloansdk.utils.BitmapUtil;
import com.lanrovan.android.socialsecurityloansdk.utils.LogUtil;
import com.lanrovan.loansdk.socialsecurity.R;

import java.util.HashMap;
import java.util.Map;

public class NativeDispatchModule extends ReactContextBaseJavaModule {

    /**
     * Scheme a URL must carry for dispatchSelf to handle it, compared case-sensitively with
     * equals.
     */
    private static final String URL_SCHEME = "microfund";

    // url host
    private static final String URL_HOST_APPDATA = "appData";
    private static final String URL_HOST_SHARE = "share";
    private static final String URL_HOST_WECHAT = "weChat";
    private static final String URL_HOST_BAIDUMAP = "baiduMap";
    private static final String URL_HOST_PHONE = "phone";
    private static final String URL_HOST_PUSH = "push";
    private static final String URL_HOST_WEBVIEW = "webView";
    private static final String URL_HOST_FINANCE = "financeView";
    private static final String URL_HOST_BUTLER_TRACK = "butlerTrack";
    private static final String URL_HOST_SHOW_BUTLER = "showButler";
    private static final String URL_HOST_SHOW_CITY_LIST = "showCityList";
    private static final String URL_HOST_OPTION = "appOption";
    private static final String URL_HOST_FEED_BACK = "feedback";

    /**
     * Values of the method query parameter for the financeView and appOption hosts, except
     * ALERT_VIEW and LAUNCH_APP_DETAIL, which dispatchSelf compares against the host itself.
     */
    private static final String SHOW_ASSET_VIEW = "showAssetView";
    private static final String SHOW_PRODUCT_VIEW = "showProductView";
    private static final String SHOW_DETAIL_VIEW = "showDetailView";
    private static final String SHOW_UPDATE_ALERT = "showUpdateAlert";
    private static final String ALERT_VIEW = "alertView";
    private static final String LAUNCH_APP_DETAIL = "launchAppDetail";

    //微信方法做
    private static final String WECHAT_OPEN = "openWeChat";
    private static final String WECHAT_COPY = "copyWeChatNo";

    //地图功能
    private static final String MAP_LOCATE = "locate";
    private static final String MAP_FETCHNEARBY = "fetchNearby";
    private static final String MAP_OPEN_BAIDU = "openBaiduMap";

    //push实现方法
    private static final String PUSH_BIND_ALIAS = "bindAlias";
    private static final String PUSH_UNBIND_ALIAS = "unBindAlias";

    //webview跳转方法
    private static final String OPEN_SYSTEM = "openSystem";
    private static final String OPEN_NATIVE = "openNative";

    //电话短信实现方法
    private static final String PHONE_SMS = "sms";
    private static final String PHONE_CALL = "call";
    /**
     * Although it sits with the phone constants, this value is matched only in the financeView
     * switch.
     */
    private static final String REGISTER_NOTIFICATION = "registerNotification";

    LocationService locationService;

    /**
     * Application context used to start activities; because it is not an Activity, each Intent
     * launched through it sets FLAG_ACTIVITY_NEW_TASK.
     */
    ReactApplicationContext mContext;


    public NativeDispatchModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript reaches this module as NativeModules.NativeDispatch.
        return "NativeDispatch";
    }

    @Override
    public Map<String, Object> getConstants() {
        // The map stays empty, so no constants are exported to JavaScript.
        final Map<String, Object> constants = new HashMap<>();

        return constants;
    }

    @ReactMethod
    public void dispatchURL(String url, Callback callback) {
        // Passes a null map, so handlers that read params use their defaults: phone dials an empty
        // number and alertView shows an empty title.
        dispatch(url, null, callback);
    }

    @ReactMethod
    public void dispatchURLAndParams(String url, ReadableMap map, Callback callback) {
        dispatch(url, map, callback);
    }


    /**
     * Shared entry for both bridge methods; it delegates the whole URL and map to dispatchSelf.
     */
    public void dispatch(String url, ReadableMap map, Callback callback) {
        dispatchSelf(url, map, callback);
    }

    /**
     * The URL's method parameter, or "" when it has none, so that a switch on it can't throw.
     */
    private static String methodOf(Uri uri) {
        String method = uri.getQueryParameter("method");
        return method == null ? "" : method;
    }

    /**
     * 默认派发逻辑, 按 URL 的 host 和 method 参数派发到本类中的方法
     *
     * @return URL 是否被处理
     */

    private boolean dispatchSelf(String url, ReadableMap map, Callback callback) {
        boolean handled = false;
        Uri uri = Uri.parse(url);
        LogUtil.log("url:" + url);
        if (map != null) {
            LogUtil.log("map:" + map.toString());
        }
        // handled becomes true as soon as the scheme matches, and only the final else resets it,
        // so a recognised host returns true even when its branch or switch case does nothing.
        if (uri.getScheme().equals(URL_SCHEME)) {
            handled = true;

            if (uri.getHost().equals(URL_HOST_APPDATA)) {
                // Reads the parameter directly rather than through methodOf because it is only
                // logged, and string concatenation prints a missing value as "null".
                String method = uri.getQueryParameter("method");
                LogUtil.log("URL_HOST_APPDATA: " + method);
            } else if (uri.getHost().equals(URL_HOST_SHOW_CITY_LIST)) {

            } else if (uri.getHost().equals(URL_HOST_SHOW_BUTLER)) {

            } else if (uri.getHost().equals(URL_HOST_BUTLER_TRACK)) {

            } else if (uri.getHost().equals(URL_HOST_FEED_BACK)) {

            } else if (uri.getHost().equals(URL_HOST_WECHAT)) {
                // methodOf turns a missing parameter into "" because a switch on a null String
                // throws NullPointerException; "" then falls through to default.
                String method = methodOf(uri);
                switch (method) {
                    case WECHAT_COPY:
                        break;

                    case WECHAT_OPEN:
                        break;
                    default:
                        break;

                }

            } else if (uri.getHost().equals(URL_HOST_SHARE)) {

            } else if (uri.getHost().equals(URL_HOST_BAIDUMAP)) {
                String method = methodOf(uri);
                switch (method) {
                    case MAP_FETCHNEARBY:
                        break;

                    case MAP_LOCATE:
                        break;

                    case MAP_OPEN_BAIDU:
                        break;

                    default:
                        break;

                }

            } else if (uri.getHost().equals(URL_HOST_PHONE)) {
                String method = methodOf(uri);
                switch (method) {
                    case PHONE_CALL:
                        phone(url, map, callback);
                        break;

                    case PHONE_SMS:
                        // sms ignores both the URL and the map and opens an empty message
                        // composer.
                        sms(url, map, callback);
                        break;

                    default:
                        break;
                }

            } else if (uri.getHost().equals(URL_HOST_PUSH)) {
                String method = methodOf(uri);
                switch (method) {
                    case PUSH_BIND_ALIAS:
                        break;

                    case PUSH_UNBIND_ALIAS:
                        break;

                    default:
                        break;
                }

            } else if (uri.getHost().equals(URL_HOST_WEBVIEW)) {
                String method = methodOf(uri);
                switch (method) {
                    case OPEN_SYSTEM:
                        // The page to open comes from the map's data entry, not from this dispatch
                        // URL.
                        openBrowser(url, map, callback);
                        break;

                    case OPEN_NATIVE:
                        break;

                    default:
                        break;
                }

            } else if (uri.getHost().equals(URL_HOST_FINANCE)) {
                String method = methodOf(uri);
                switch (method) {

                    case SHOW_ASSET_VIEW:

                        break;

                    case SHOW_PRODUCT_VIEW:

                        break;

                    case SHOW_DETAIL_VIEW:

                        break;

                    case REGISTER_NOTIFICATION:

                        break;

                    default:
                        break;
                }
            } else if (uri.getHost().equals(URL_HOST_OPTION)) {
                String method = methodOf(uri);
                switch (method) {
                    case SHOW_UPDATE_ALERT:

                        break;

                    default:
                        break;
                }

            } else if (uri.getHost().equals(ALERT_VIEW)) {
                // Matched on the host, not on a method parameter; the user's answer reaches
                // JavaScript through callback.
                alertView(url, map, callback);

            } else if (uri.getHost().equals(LAUNCH_APP_DETAIL)) {
            } else {
                // Only an unknown host under the microfund scheme makes dispatchSelf report false.
                handled = false;
            }

        }
        return handled;
    }

    protected void openBrowser(String url, ReadableMap map, Callback callback) {
        String data = "";
        if (map != null && map.hasKey("data")) {
            data = map.getString("data");
        }
        // data must be a JSON object string whose url field is the address to open; if parsing
        // yields null the method returns early, and no path here invokes callback.
        JSONObject jsonObject = JSON.parseObject(data);
        if (jsonObject == null) {
            return;
        }
        String weburl = jsonObject.getString("url");
        // Any exception while starting the activity, such as no installed app handling the
        // ACTION_VIEW intent, is caught and dropped, so JavaScript gets no signal.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri content_url = Uri.parse(weburl);
            intent.setData(content_url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
        }
    }

    private void alertView(String url, ReadableMap map, final Callback callback) {
        // title, img and type each default to "" when the map is null or lacks the key.
        final String title = map != null && map.hasKey("title") ? map.getString("title") : "";
        String img = "";
        if (map != null && map.hasKey("img")) {
            img = map.getString("img");
        }
        String type = "";
        if (map != null && map.hasKey("type")) {
            type = map.getString("type");
        }
        // Copied into a final local so the anonymous listeners can capture it; type goes back
        // unchanged as the callback's second argument so the caller can tell which prompt
        // answered.
        final String temp = type;

        // Inflated against the current activity, which the dialog builder below also uses as its
        // context.
        View view = View.inflate(getCurrentActivity(), R.layout.dialog_view, null);
        ImageView iv_code = (ImageView) view.findViewById(R.id.iv_code);
        final EditText et_code = (EditText) view.findViewById(R.id.et_code);
        if (!TextUtils.isEmpty(img)) {
            // img is a Base64-encoded image that BitmapUtil decodes into the dialog's image view.
            iv_code.setImageBitmap(BitmapUtil.decodeBase64(img));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getCurrentActivity());
        builder.setTitle(title);
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An empty entry still invokes callback, with "" as the code, and then shows a
                // toast asking for input.
                String code = et_code.getText().toString();
                dialog.dismiss();
                if (!TextUtils.isEmpty(code)) {
                    LogUtil.log(code + ":" + temp);
                    callback.invoke(code, temp);
                } else {
                    callback.invoke("", temp);
                    Toast.makeText(mContext, "内容不能为空,请重新输入", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancel reports null as the code, which tells the caller apart from an empty
                // confirm that reports "".
                callback.invoke(null, temp);
            }
        });
        AlertDialog dialog = builder.create();
        // Touches outside the dialog do not close it, so it closes only through its buttons or the
        // back key, and each of these paths invokes callback exactly once.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // The back key cancels the dialog and reports null like the cancel button; a
                // button's dismiss does not trigger this listener, so there is no second invoke.
                callback.invoke(null, temp);
            }
        });
        dialog.show();

    }

    private void sms(String url, ReadableMap map, Callback callback) {
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.putExtra("sms_body", "");
        // Uses the messaging MIME type with an empty sms_body extra; callback fires right after
        // the activity starts, with no arguments, not after a message is sent.
        it.setType("vnd.android-dir/mms-sms");
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(it);
        callback.invoke();

    }

    private void phone(String url, ReadableMap map, Callback callback) {
        String number = map != null && map.hasKey("tel") ? map.getString("tel") : "";
        Uri uri = Uri.parse("tel:" + number);
        // ACTION_DIAL only fills in the dialer and does not place the call; callback fires
        // immediately with no arguments.
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(it);
        callback.invoke();
    }
}

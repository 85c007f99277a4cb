package com.android.wacai.webview.jsbridge.handler;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.helper.WebViewHelper;
import com.android.wacai.webview.neutron.ShareData;
import com.android.wacai.webview.utils.WvShareUtils;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronQS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareJsCallHandler implements JsCallHandler {
	public void handle(WacWebViewContext context, JSONObject params, JsResponseCallback callback) {
		share(context, params, callback);
	}

	public void share(final WacWebViewContext context, final JSONObject params, final JsResponseCallback callback) {
		shareByNeutron(context, params, callback);
	}

	private void shareByNeutron(final WacWebViewContext context, final JSONObject params,
	                            final JsResponseCallback callback) {

		final ShareData shareData = WvShareUtils.resolveJson(params, context);
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("title", shareData.getTitle());
			paramJson.put("url", shareData.getUrl());
			paramJson.put("image", shareData.getImagePath());
			paramJson.put("description", shareData.getDescription());

			// Any value other than -1 counts as one chosen channel, and then `channelList` is
			// ignored. For example, `"channel": 3` gives `channels` `[3]`.
			int channel = params.optInt("channel", -1);
			if ( channel != -1 ) {
				JSONArray channels = new JSONArray();
				channels.put(channel);
				paramJson.put("channels", channels);
			} else {
				JSONArray channels = new JSONArray();
				// With no single channel, the list is filtered to non-negative integers. `[1, -2,
				// "x", 4]` gives `[1, 4]`, because a non-numeric entry reads as -1. A missing or
				// empty list still sends an empty `channels` array.
				JSONArray channelsSets = params.optJSONArray("channelList");
				if ( channelsSets != null && channelsSets.length() > 0 ) {
					for ( int i = 0; i < channelsSets.length(); i++ ) {
						int channelTmp = channelsSets.optInt(i, -1);
						if ( channelTmp >= 0 ) {
							channels.put(channelTmp);
						}
					}
				}
				paramJson.put("channels", channels);
			}

			// When `miniProgram` is absent, `optJSONObject` yields null, and `put` with a null
			// value leaves the key out.
			paramJson.put("miniProgram", params.optJSONObject("miniProgram"));
		} catch ( JSONException e ) {
			e.printStackTrace();
		}

		context.getHost().getAndroidContext();
		try {
			// Any exception while building the route URL or starting it goes to the page through
			// `callback.error`, with the message prefixed by a parameter-error label.
			WebViewHelper.start(context, NeutronQS.buildUrl("nt://sdk-share/unify-share", NativeQS.stringify(paramJson)),
					createCallback(callback));
		} catch ( Exception e ) {
			callback.error("参数错误:" + e.getMessage());
		}
	}

	protected INeutronCallBack createCallback(final JsResponseCallback jsCallback) {
		return new INeutronCallBack(){
			public void onDone(String json) {
				// A null result leaves the page's callback uncalled.
				if ( json == null ) {
					return;
				}

				try {
					JSONObject jsonObject = new JSONObject(json);
					JSONObject jsonCallback = new JSONObject();
					try {
						// Status is true only for `"success"` in any letter case, and only then is
						// the channel read (0 if missing). For example,
						// `{"status":"SUCCESS","channel":2}` becomes
						// `{"status":true,"channel":2}`, and any other status becomes
						// `{"status":false,"channel":-1,"reason":"cancel"}`.
						boolean status = "success".equalsIgnoreCase(jsonObject.optString("status"));
						int channel = -1;
						if ( status ) {
							channel = jsonObject.optInt("channel");
						}
						jsonCallback.put("status", status);
						jsonCallback.put("channel", channel);
						if ( !status ) {
							jsonCallback.put("reason", "cancel");
						}
					} catch ( JSONException e ) {
						e.printStackTrace();
					}
					jsCallback.callback(jsonCallback.toString());
				} catch ( JSONException e ) {
					e.printStackTrace();
				}
			}

			// Route errors are reported with reason `"error"`, so the page can tell them apart
			// from the `"cancel"` of a non-success result.
			public void onError(NeutronError error) {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("channel", -1);
					jsonObject.put("status", false);
					jsonObject.put("reason", "error");
				} catch ( JSONException e ) {
					e.printStackTrace();
				}
				jsCallback.callback(jsonObject.toString());
			}
		};
	}
}

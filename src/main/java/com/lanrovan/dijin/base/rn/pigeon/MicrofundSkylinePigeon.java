/*
 * Registers four named Pigeon handlers that the React Native side calls to send tracking events
 * and page views through Skyline. Each handler parses the incoming data as JSON text and adds the
 * stored wjfUserId preference under wjfuserid. It then calls Skyline.track or Skyline.trackPage
 * and resolves the promise with null. The microfund handlers read their fields with getString and
 * send the whole object. The dj handlers read event, title and params with the lenient opt getters
 * and send only params. A JSONException rejects the promise with code 1100 for events or 1101 for
 * pages. The handlers can be reached only after registerSkylineListeners has run.
 */
package com.lanrovan.dijin.base.rn.pigeon;

import android.app.Activity;

import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.util.SPUtil;

import org.json.JSONException;
import org.json.JSONObject;

/*
*@Description 注册pigeon给RN使用
*
*/ 
public class MicrofundSkylinePigeon {

    public static void registerSkylineListeners() {
        // 事件打点
        PigeonManager.getInstance().register("microfund-skyline-event", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object data, PigeonPromise promise) {
                try {
                    // String.valueOf turns null data into the text null, which the JSONObject
                    // constructor rejects, so the call ends in the reject branch. The getString on
                    // the next line also throws when wjf_event_code is missing, with the same
                    // result.
                    JSONObject jsonObject = new JSONObject(String.valueOf(data));
                    // 打点code
                    String eventCode = jsonObject.getString("wjf_event_code");

                    // 将redux传过来的数据和用户id组装起来
                    jsonObject.put("wjfuserid", (String) SPUtil.getValue(BaseSDKManager.getInstance().getApplication(), "wjfUserId", ""));

                    // 用skyline传
                    Skyline.track(eventCode, jsonObject);

                    promise.resolve(null);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The error code 1100 is shared with the dj-skyline-event handler, so the
                    // caller cannot tell which handler failed from the code alone.
                    promise.reject("1100", "事件埋点失败");
                }
            }
        });

        // 页面打点
        PigeonManager.getInstance().register("microfund-skyline-page", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object data, PigeonPromise promise) {
                try {
                    // getString throws when either wjf_event_code or title is missing, so the page
                    // is not tracked and the promise is rejected with 1101.
                    JSONObject jsonObject = new JSONObject(String.valueOf(data));
                    // 打点code
                    String eventCode = jsonObject.getString("wjf_event_code");
                    // 页面
                    String pageName = jsonObject.getString("title");

                    // 将redux传过来的数据和用户id组装起来
                    jsonObject.put("wjfuserid", (String) SPUtil.getValue(BaseSDKManager.getInstance().getApplication(), "wjfUserId", ""));

                    // 用skyline传
                    Skyline.trackPage(eventCode, pageName, jsonObject);

                    promise.resolve(null);
                } catch (JSONException e) {
                    e.printStackTrace();
                    promise.reject("1101", "页面埋点失败");
                }
            }
        });

        // 事件打点
        PigeonManager.getInstance().register("dj-skyline-event", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object data, PigeonPromise promise) {
                try {

                    JSONObject jsonObject = new JSONObject(String.valueOf(data));
                    // optString returns an empty string when event is absent, so the event is
                    // still tracked under an empty code and the promise resolves.
                    String wjf_event_code = jsonObject.optString("event");
                    // optJSONObject returns null when params is absent or is not an object. The
                    // check below replaces that null with an empty object, so wjfuserid is sent in
                    // every case.
                    JSONObject params = jsonObject.optJSONObject("params");
                    // The cast holds because the empty-string default makes SPUtil.getValue read
                    // with getString.
                    String userId = (String) SPUtil.getValue(BaseSDKManager.getInstance().getApplication(), "wjfUserId", "");

                    if (params == null) {
                        params = new JSONObject();
                    }

                    params.put("wjfuserid", userId);

                    // 用skyline传
                    Skyline.track(wjf_event_code, params);

                    promise.resolve(null);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Fields outside params, apart from event, are not sent. For example, with
                    // data {"event":"a","x":1} only {"wjfuserid":...} reaches Skyline.
                    promise.reject("1100", "事件埋点失败");
                }
            }
        });

        // 页面打点
        PigeonManager.getInstance().register("dj-skyline-page", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object data, PigeonPromise promise) {
                try {

                    JSONObject jsonObject = new JSONObject(String.valueOf(data));
                    // 埋点code
                    String wjf_event_code = jsonObject.optString("event");
                    // 页面名
                    String title = jsonObject.optString("title");
                    // As in the event handler, a missing or non-object params becomes an empty
                    // object. A missing title or event becomes an empty string rather than a
                    // rejection.
                    JSONObject params = jsonObject.optJSONObject("params");
                    String userId = (String) SPUtil.getValue(BaseSDKManager.getInstance().getApplication(), "wjfUserId", "");

                    if (params == null) {
                        params = new JSONObject();
                    }

                    params.put("wjfuserid", userId);

                    // 用skyline传
                    Skyline.trackPage(wjf_event_code, title, params);

                    promise.resolve(null);
                } catch (JSONException e) {
                    e.printStackTrace();
                    promise.reject("1101", "页面埋点失败");
                }
            }
        });
    }
}

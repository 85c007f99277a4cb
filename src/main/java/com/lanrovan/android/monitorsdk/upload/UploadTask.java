/*
 * Pulls a batch of stored monitor logs and posts them to the monitor host, and blocks the calling
 * thread until the request answers. run calls upload and then the subclass hook onUploadExcuted.
 * upload skips the work when the device is offline, when the shared error flag is set, or while
 * another upload holds the static running flag. The batch size depends on the network type, and
 * the body is a Base64-wrapped JSON array. Records leave the store only after a success response,
 * and deleteError is called when fewer rows are removed than were sent.
 */
package com.lanrovan.android.monitorsdk.upload;

import android.net.NetworkInfo;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrovan.android.monitorsdk.MonitorSDK;
import com.lanrovan.android.monitorsdk.model.MLog;
import com.lanrovan.android.monitorsdk.store.MLogStoreMgr;
import com.lanrovan.android.monitorsdk.utils.MonitorUtils;
import android.util.Base64;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.MD5Util;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class UploadTask implements Runnable {

    private static final int Default_WIN_SIZE = 4;

    private int mWinSize = -1;

    /**
     * Shared by all instances and volatile, so isRunning on another thread sees the latest value;
     * upload clears it on its early returns and after the request finishes.
     */
    private static volatile boolean bRunning = false;

    private static boolean hasError = false;

    private float mAveragePackageSize = 200;

    private int mUploadByteSize = 0;

    /**
     * Called from the success callback when the store deletes fewer records than were uploaded.
     */
    public abstract void deleteError();

    public abstract void onUploadExcuted();

    /**
     * Throwables from the upload or the hook are swallowed; onUploadExcuted is skipped when upload
     * throws.
     */
    @Override
    public void run() {
        try {
            upload();
            onUploadExcuted();
        } catch (Throwable e) {

        }
    }

    public static boolean isRunning() {
        return bRunning;
    }

    private void upload() {

        if (!MonitorUtils.isNetworkAvailable(MonitorSDK.sContext)) {
            return;
        }

        if (hasError) {
            return;
        }

        if (bRunning) {
            return;
        }

        bRunning = true;

        final List<MLog> logs;
        try {
            MLogStoreMgr.getInstance(MonitorSDK.sContext).store();

            logs = MLogStoreMgr.getInstance(MonitorSDK.sContext).get(getLogCount());
        } catch (RuntimeException e) {
            // Clears the flag before rethrowing, otherwise no later upload could ever start.
            bRunning = false;
            throw e;
        }
        if (logs == null || logs.size() == 0) {
            bRunning = false;
            return;
        }

        String content = buildPostRequestContent(logs);
        if (TextUtils.isEmpty(content)) {
            bRunning = false;
            return;
        }

        try {
            String time = String.valueOf(System.currentTimeMillis());
            // Zeroes the last five digits of the millisecond clock, so the token only changes
            // every 100 seconds: 1234567890123 becomes 1234567800000.
            String times = time.substring(0, time.length() - 5) + "00000";
            // The token is the upper-case MD5 of "P", the platform id, a fixed string and the
            // rounded time; the platform id is also sent as key.
            String token = MD5Util.md5(("P" + String.valueOf(SDKManager.getInstance().getPlatform()) + "<MONITOR_TOKEN_SALT>" + times)).toUpperCase();
            String REQUEST_URL= MonitorSDK.HOST + "/client/api/sendarraylog?token=" + token + "&key=" + SDKManager.getInstance().getPlatform();
            // Released by either the error listener or the success listener, so await below
            // returns only after the request has an answer.
            final CountDownLatch answered = new CountDownLatch(1);
            MonitorRequest mMonitorRequest = new MonitorRequest(
                                     Request.Method.POST, REQUEST_URL, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    answered.countDown();
                }
            });

            try{
                mMonitorRequest.setBodyContentType("application/json");
                mMonitorRequest.setBody(content.getBytes());
            } catch (Exception ex) {

            }

            // Deletes exactly the records that were sent, e.g. 20 sent but 18 deleted calls
            // deleteError.
            mMonitorRequest.setMonitorSuccListener(new IMonitorSuccListener() {
                @Override
                public void onSuccess(NetworkResponse response) {
                    int deleteCount = MLogStoreMgr.getInstance(MonitorSDK.sContext)
                            .delete(logs);
                    if (deleteCount < logs.size()) {
                        deleteError();
                    }
                    answered.countDown();
                }
            });

            VolleyTools.getDefaultRequestQueue().add(mMonitorRequest);
            // The next upload reads the store only once this one's records are deleted.
            answered.await();


        } catch (Throwable e) {
        }

        // Also reached after failures, because the catch above swallows them.
        bRunning = false;
    }

    private int getLogCount() {
        NetworkInfo info = MonitorUtils.getNetworkInfo(MonitorSDK.sContext);
        if (info != null) {
            String type = info.getTypeName();
            // A type name of "WIFI" gives a batch of 20; any other type, or no network info, gives
            // Default_WIN_SIZE, which is 4.
            if (TextUtils.equals("WIFI", type)) {
                mWinSize = 20;
            } else {
                mWinSize = Default_WIN_SIZE;
            }
        } else {
            mWinSize = Default_WIN_SIZE;
        }

        return mWinSize;
    }

    /**
     * Returns null for an empty list. Otherwise each log's content string becomes one element of a
     * JSON array, and that array's text is Base64-encoded with flag 0 (Base64.DEFAULT) and wrapped
     * as {"data": ...}.
     */
    private String buildPostRequestContent(final List<MLog> logs){
        JSONObject jsonobject = null;

        if (logs == null || logs.size() == 0) {
            return null;
        } else {
            JSONArray jsonarray = new JSONArray();
            for (int i = 0; i < logs.size(); i++) {
                String uploadContent = logs.get(i).getContent();
                jsonarray.put(uploadContent);
            }

            String content = jsonarray.toString();

            String bcontent = Base64.encodeToString(content.getBytes(), 0);

            jsonobject = new JSONObject();

            try {
                jsonobject.put("data", bcontent);
            } catch (JSONException e) {
                // JSON MAKE ERROR
            }

            return jsonobject.toString();
        }
    }


    private byte[] gzipAndRc4Bytes(final String postStr) {
        // Now gzip the string
        GZIPOutputStream gout = null;
        ByteArrayOutputStream baseStream = new ByteArrayOutputStream();
        try {
            gout = new GZIPOutputStream(baseStream);
            gout.write(postStr.getBytes());
            gout.flush();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (gout != null) {
                try {
                    gout.close();
                } catch (Exception e) {
                    // Ignore
                }
            }
        }

        byte[] input = baseStream.toByteArray();
        try {
            baseStream.close();
        } catch (Exception e) {
            // Ignore
        }
        return input;
    }
}

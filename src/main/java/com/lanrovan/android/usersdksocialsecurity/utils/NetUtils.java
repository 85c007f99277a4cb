/*
 * Helpers for network tasks: URL-encoding a value as UTF-8, turning a Volley request error into a
 * user-facing message from string resources, sorting the active connection into one of the
 * NETTYPE_* codes, and reading the subscriber and device identifiers from TelephonyManager.
 * getHintByError relies on isNetworkAvailable, which calls getCurrentNetType with the application
 * context from LrApplication, so the hint for a NoConnectionError reflects connectivity at the
 * moment it is built. Every member is static and the private constructor keeps the class from
 * being instantiated.
 */
package com.lanrovan.android.usersdksocialsecurity.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lanrovan.android.usersdksocialsecurity.LrApplication;
import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.android.usersdksocialsecurity.network.LrBusinessError;
import com.lanrovan.lib.common.assist.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 网络工具
 */
public final class NetUtils {
    private NetUtils() {

    }

    private final static String TAG = NetUtils.class.getSimpleName();

    /**
     * 网络类型
     */
    public final static int NETTYPE_WIFI = 0x01;
    public final static int NETTYPE_MOBILE_3G = 0x04;
    public final static int NETTYPE_MOBILE_EDGE = 0x03;
    public final static int NETTYPE_MOBILE_GPRS = 0x02;
    /**
     * NONE is the only code isNetworkAvailable treats as offline; UNKNOW is returned both for a
     * network still connecting and for a connected type that is neither Wi-Fi nor mobile, so both
     * count as available.
     */
    public final static int NETTYPE_NONE = 0x00;
    public final static int NETTYPE_UNKNOW = 0x63;

    /**
     * url encode
     */
    public static String encode(String value) {
        // Null is turned into an empty string so the encoder always gets a non-null value; a null
        // input therefore yields "".
        if (value == null) {
            value = "";
        }

        try {
            // Form encoding: spaces become '+' and reserved characters are percent-escaped, e.g.
            // "a b&c" becomes "a+b%26c". UTF-8 is always supported on Java, and if the catch ran,
            // the unencoded input would be returned after logging.
            value = URLEncoder.encode(value, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            Log.info(TAG, e.getMessage(), e);
        }

        return value;
    }

    /**
     * Starts from the generic lr_volley_error text, which is also the result for a null error or
     * an unlisted subtype; the instanceof chain takes the first subtype that matches, in the order
     * written.
     */
    public static String getHintByError(VolleyError errorMsg) {

        Context context = LrApplication.getContext();
        String errMsg = context.getString(R.string.lr_volley_error);
        if (errorMsg != null) {
            Log.info("ERROR", "cause = " + errorMsg.getMessage(), errorMsg);

            if (errorMsg instanceof ServerError) {
                errMsg = context.getString(R.string.lr_service_error);
            } else if (errorMsg instanceof TimeoutError) {
                errMsg = context.getString(R.string.lr_timeout_error);
            } else if (errorMsg instanceof ParseError) {
                errMsg = context.getString(R.string.lr_parse_error);
            } else if (errorMsg instanceof AuthFailureError) {
                errMsg = context.getString(R.string.lr_auth_error);
            } else if (errorMsg instanceof NoConnectionError) {

                // A NoConnectionError becomes the offline text only when getCurrentNetType reports
                // NONE; with some network present the generic text is used instead.
                if (!isNetworkAvailable()) {
                    errMsg = context.getString(R.string.lr_offline_error);
                } else {
                    errMsg = context.getString(R.string.lr_volley_error);
                }

            } else if (errorMsg instanceof LrBusinessError) {
                // Business errors carry their own message text, which is shown as is instead of a
                // resource string.
                errMsg = errorMsg.getMessage();
            }

        }
        return errMsg;
    }

    /**
     * 获取当前网络状态
     *
     * @param context 上下文
     * @return 网络类型，NETTYPE_* 之一
     */
    public static int getCurrentNetType(Context context) {
        // Stays NONE when there is no ConnectivityManager or no active network.
        int type = NETTYPE_NONE;
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connectivity == null ? null : connectivity
                .getActiveNetworkInfo();

        if (networkinfo != null) {
            // Only a CONNECTED network is broken down by transport type.
            if (networkinfo.getState() == NetworkInfo.State.CONNECTED) {
                if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    type = NETTYPE_WIFI;
                } else if (networkinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // 网络子类型
                    String extra = networkinfo.getSubtypeName().toUpperCase();

                    // The subtype name is upper-cased and searched by substring: "GPRS" gives
                    // GPRS, "EDGE" gives EDGE, and any other mobile subtype, such as "LTE", falls
                    // through to the 3G code.
                    if (extra.indexOf("GPRS") >= 0) {
                        type = NETTYPE_MOBILE_GPRS;
                    } else if (extra.indexOf("EDGE") >= 0) {
                        type = NETTYPE_MOBILE_EDGE;
                    } else {
                        // 3g网络
                        type = NETTYPE_MOBILE_3G;
                    }
                } else {
                    type = NETTYPE_UNKNOW;// 未知网络
                }
            } else {
                // A CONNECTING network maps to UNKNOW, so isNetworkAvailable already reports true
                // while the link comes up; other states such as DISCONNECTED give NONE.
                if (networkinfo.getState() == NetworkInfo.State.CONNECTING) {
                    type = NETTYPE_UNKNOW;// 未知网络
                } else {
                    type = NETTYPE_NONE;// 没网络
                }
            }
        }

        return type;
    }

    /**
     * 判断网络是否可用
     *
     * @return true or false
     */
    public static boolean isNetworkAvailable() {
        // Uses the application context, so it can be called without an Activity.
        Context context = LrApplication.getContext();
        int currentType = getCurrentNetType(context);

        return !(currentType == NetUtils.NETTYPE_NONE);
    }

     /**
      * Returns the subscriber ID exactly as getSubscriberId gives it; any exception, such as a
      * SecurityException when the phone-state permission is missing, is swallowed and "" is
      * returned.
      */
     public static String getIMSI(Context ctx) {
	        String IMSI = "";
	        try {
		        TelephonyManager mTelephonyMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE); 
		 
		        IMSI = mTelephonyMgr.getSubscriberId();
	        } catch (Exception e) {
	        }
	        return IMSI;
	    }
    
     
     /**
      * Same pattern as getIMSI for the device ID: an exception during lookup leaves the result as
      * "".
      */
     public static String getIMEI(Context ctx) {
 	        String IMEI = "";
 	        try {
 		        TelephonyManager mTelephonyMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE); 
 		 
 		        IMEI = mTelephonyMgr.getDeviceId();
 	        } catch (Exception e) {
 	        }
 	        return IMEI;
 	    }
}

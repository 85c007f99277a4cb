/*
 * Small static helpers that compare a type string with "2" and resolve bank or broker drawable ids
 * by name, with a fixed fallback drawable.
 */
package com.lanrovan.sdk.ebanklogin.utils;

import android.content.Context;

import com.sdkebanklogin.R;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.app.AppContextStatic;

/**
 * 工具类, 资源加载
 */
public class BAAResUtil {

    /**
     * 类型是否为 "2"
     * @param type 类型
     */
    public static boolean isTypeTwo(String type){
        // String.valueOf turns null into "null", so a null type simply returns false.
        return StrUtils.isEqual(String.valueOf(type), String.valueOf("2"));
    }

    /**
     * 获取broker图标资源ID
     * @param brokerId brokerId
     */
    public static int getBrokerIconResId(String brokerId) {
        Context context = AppContextStatic.getContext();
        String brokerName = "baa_broker_icon_" + brokerId;
        // getIdentifier returns 0 when no drawable has that name. For example, brokerId "7" looks
        // up baa_broker_icon_7 and falls back to the default icon if it is absent.
        int brokerResId = context.getResources().getIdentifier(brokerName, "drawable", context.getPackageName());
        if (brokerResId <= 0) {
          return R.drawable.baa_broker_icon_default;
        }
        return brokerResId;
    }

    /**
     * 获取银行图标资源ID
     * @param bankId bankId
     */
    public static int getBankIconResId(long bankId) {
        Context context = AppContextStatic.getContext();
        // Bank 5 looks up baa_bank_5; unknown ids fall back to baa_bank_10.
        String brokerName = "baa_bank_" + bankId;
        int brokerResId = context.getResources().getIdentifier(brokerName, "drawable", context.getPackageName());
        if (brokerResId <= 0) {
            return R.drawable.baa_bank_10;
        }
        return brokerResId;
    }
}

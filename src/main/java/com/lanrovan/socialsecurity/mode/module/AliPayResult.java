/*
 * Gson-mapped result with an int resultCode and a returnUrl string, read from same-named keys.
 */
package com.lanrovan.socialsecurity.mode.module;

import com.google.gson.annotations.SerializedName;

/*
 * 支付宝支付，返回结果
 *
 */
public class AliPayResult {

    /**
     * 返回结果代码
     */
    @SerializedName("resultCode")
    public int resultCode;

    @SerializedName("returnUrl")
    public String returnUrl;
}

package com.lanrovan.sdk.ebanklogin.protocol.vo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.sdk.ebanklogin.utils.BAAResUtil;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * A broker the user can bind. needSDK names the SDK its login needs ("stk": the stock SDK,
 * "stkt": the stock trade module); broker id "2" is the virtual broker.
 */
@Message
public class BAABroker {

    @Index(0)
    @SerializedName("brokerId")
    @Optional
    public String brokerId;

    @Index(1)
    @SerializedName("name")
    @Optional
    public String name;

    @Index(2)
    @SerializedName("orderNo")
    @Optional
    public int orderNo;

    @Index(3)
    @SerializedName("valid")
    @Optional
    public boolean valid;

    @Index(4)
    @SerializedName("isHide")
    @Optional
    public boolean isHide;

    @Index(5)
    @SerializedName("needSDK")
    @Optional
    public String needSDK;

    @Index(6)
    @SerializedName("tradEnable")
    @Optional
    public boolean tradEnable;

    public boolean isVirtual() {
        return BAAResUtil.isTypeTwo(brokerId);
    }

    public boolean needSDK() {
        return !TextUtils.isEmpty(needSDK);
    }

    @Override
    public String toString() {
        return "BAABroker{brokerId='" + brokerId + "', name='" + name + "', valid=" + valid + '}';
    }
}

/*
 * Holds one user account sent by the server and passes it between components through a Parcel.
 * fromJson fills every field from the current response keys, fromJsonOld fills a subset from a
 * short-keyed layout, and isSimilar compares the parsed phone number with the one held by
 * UserManager. writeToParcel and the Parcel constructor must keep the same field order, and the
 * raw data object is not part of the parcel.
 */
package com.lanrovan.android.usersdksocialsecurity.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanrovan.android.usersdksocialsecurity.UserManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LrAccountResp implements Parcelable, LrResponseConvertible {

    /**
     * Raw JSON the fields were read from; only fromJson sets it, so it stays null after
     * fromJsonOld or after rebuilding from a Parcel.
     */
    public JSONObject data;
    public String account;
    public boolean isFrozen;
    public String mobNum;
    public boolean isMobBound;
    public String email;
    public boolean isEmailBound;
    public String lastLoginTime;
    public String token;
    public String refreshToken;
    public String tips;
    public long uid;
    public String userId;
    public long tokenExpire;
    public long refreshTokenExpire;
    public boolean hasRegistered;

    @Override
    public void fromJson(JSONObject json) {
        data = json;
        account = json.optString("account");
        isFrozen = json.optBoolean("frozen");
        mobNum = json.optString("mobNum");
        isMobBound = json.optBoolean("activateSMS");
        email = json.optString("email");
        isEmailBound = json.optBoolean("activateEmail");
        lastLoginTime = json.optString("lastLoginTime");
        token = json.optString("token");
        refreshToken = json.optString("refreshToken");
        tips = json.optString("tips");
        uid = json.optLong("uid");
        userId = json.optString("userId");
        tokenExpire = json.optLong("tokenExpire");
        refreshTokenExpire = json.optLong("refreshTokenExpire");
        hasRegistered = json.optBoolean("registered");
    }

    @Override
    public void fromHeaders(Map<String, String> maps) {

    }

    public LrAccountResp() {
    }

    /**
     * Returns null for a null or empty object. The token object, the user object and the key eo
     * are read with get, so a missing one throws JSONException to the caller; the other keys fall
     * back to empty, false or 0.
     */
    public static LrAccountResp fromJsonOld(JSONObject data) throws JSONException {
        LrAccountResp account = null;
        if (data != null && data.length() > 0) {
            account = new LrAccountResp();
            account.token = data.getJSONObject("token").getString("t");
            account.refreshToken = data.getJSONObject("token").getString("r");
            JSONObject userJson = data.getJSONObject("user");
            account.account = userJson.optString("en");
            account.mobNum = userJson.optString("cz");
            JSONObject bindJson = userJson.optJSONObject("fk");
            // Both bound flags are false when the nested fk object is absent.
            account.isMobBound = bindJson != null && bindJson.optBoolean("fd");
            account.email = userJson.optString("em");
            account.isEmailBound = bindJson != null && bindJson.optBoolean("fc");
            account.uid = userJson.optLong("ff");
            account.userId = userJson.getString("eo");
        }
        return account;
    }


    //比较用户手机号与服务器手机号的前三位和后四位, 这里如果用户信息不完整则判定为不同的手机号
    public boolean isSimilar() {
        // For a stored number 13812345678 the head is 138 and the tail 5678, so a server value
        // 13800005678 matches; a number of any length other than 11 on either side gives false.
        boolean result = false;
        UserManager userManager = UserManager.getInstance();
        String userPhoneNum = userManager.getUserInfo().getMobNum();
        if (!TextUtils.isEmpty(userPhoneNum) && userPhoneNum.length() == 11) {
            if (!TextUtils.isEmpty(mobNum) && mobNum.length() == 11) {
                String head = userPhoneNum.substring(0, 3);
                String tail = userPhoneNum.substring(7, 11);
                if (mobNum.startsWith(head) && mobNum.endsWith(tail)) {
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.account);
        // Booleans travel as one byte, 1 or 0; the constructor below reads each value back in this
        // same order, so adding a field means changing both.
        dest.writeByte(isFrozen ? (byte) 1 : (byte) 0);
        dest.writeString(this.mobNum);
        dest.writeByte(isMobBound ? (byte) 1 : (byte) 0);
        dest.writeString(this.email);
        dest.writeByte(isEmailBound ? (byte) 1 : (byte) 0);
        dest.writeString(this.lastLoginTime);
        dest.writeString(this.token);
        dest.writeString(this.refreshToken);
        dest.writeString(this.tips);
        dest.writeLong(this.uid);
        dest.writeString(this.userId);
        dest.writeLong(this.tokenExpire);
        dest.writeLong(this.refreshTokenExpire);
        dest.writeByte(hasRegistered ? (byte) 1 : (byte) 0);
    }

    protected LrAccountResp(Parcel in) {
        this.account = in.readString();
        this.isFrozen = in.readByte() != 0;
        this.mobNum = in.readString();
        this.isMobBound = in.readByte() != 0;
        this.email = in.readString();
        this.isEmailBound = in.readByte() != 0;
        this.lastLoginTime = in.readString();
        this.token = in.readString();
        this.refreshToken = in.readString();
        this.tips = in.readString();
        this.uid = in.readLong();
        this.userId = in.readString();
        this.tokenExpire = in.readLong();
        this.refreshTokenExpire = in.readLong();
        this.hasRegistered = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<LrAccountResp> CREATOR = new Parcelable.Creator<LrAccountResp>() {
        @Override
        public LrAccountResp createFromParcel(Parcel source) {
            return new LrAccountResp(source);
        }

        @Override
        public LrAccountResp[] newArray(int size) {
            return new LrAccountResp[size];
        }
    };
}

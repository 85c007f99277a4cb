/*
 * Parses the user-info reply. The base class parses the common part first, and only when isSuccess
 * holds are the account flags, last login time, mobile number, tokens and nickname copied from the
 * nested user object. On failure those fields keep their defaults: false for the flags and null
 * for the strings. toString prints every field, tokens included, one per line.
 */
package com.lanrovan.android.usersdksocialsecurity.network;

import com.lanrovan.android.usersdksocialsecurity.model.LrResponse;

import org.json.JSONObject;

public class LrListInfoResponse extends LrResponse {

    public boolean activateEmail;   // 邮箱是否激活
    public boolean activatePass;    // 密码是否激活
    public boolean activateSMS;     // 手机验证是否激活
    public boolean frozen;  // 账号是否被冻结
    public String lastLoginTime; // 上次登陆时间
    public String mobNum;   // 手机号码
    public boolean pfmFlag; // 梧桐树标记
    public String token;    // token
    public String refreshToken; // refreshToken
    public String nickName; // 昵称

    @Override
    public void fromJson(JSONObject object) {
        super.fromJson(object);
        if (isSuccess()) {
            // A successful reply must carry a user object, because optJSONObject gives null when
            // the key is absent and the reads below call methods on the result.
            JSONObject user = object.optJSONObject("user");
            // Missing boolean keys read as false here, and missing string keys below read as empty
            // strings.
            activateEmail = user.optBoolean("activateEmail");
            activatePass = user.optBoolean("activatePass");
            activateSMS = user.optBoolean("activateSMS");
            frozen = user.optBoolean("frozen");
            lastLoginTime = user.optString("lastLoginTime");
            mobNum = user.optString("mobNum");
            pfmFlag = user.optBoolean("pfmFlag");
            token = user.optString("token");
            refreshToken = user.optString("refreshToken");
            nickName = user.optString("nickName");
        }
    }

@Override
    public String toString() {
    // businessCode here is the field inherited from the base response, not one declared in this
    // class.
    return "<------------- LrListInfoResponse ------------->" +
            "\nbusinessCode = " + businessCode +
            "\nactivateEmail = " + activateEmail +
            "\nactivatePass = " + activatePass +
            "\nactivateSMS = " + activateSMS +
            "\nfrozen = " + frozen +
            "\nlastLoginTime = " + lastLoginTime +
            "\nmobNum = " + mobNum +
            "\npfmFlag = " + pfmFlag +
            "\ntoken = " + token +
            "\nrefreshToken = " + refreshToken +
            "\nnickName = " + nickName +
            "\n<------------- LrListInfoResponse ------------->";
    }
}

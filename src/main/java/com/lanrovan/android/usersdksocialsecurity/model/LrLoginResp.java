/*
 * Parses a login reply into the result code, the access token header, a list of accounts from the
 * top-level users array and tips from data. The raw body is kept so toJson can return it, and
 * findAccountByUid and getFirstAccount each pick one account from the parsed list.
 */
package com.lanrovan.android.usersdksocialsecurity.model;

import android.text.TextUtils;

import com.lanrovan.android.usersdksocialsecurity.utils.LrStorageUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 登录请求返回实体.
 */
public class LrLoginResp extends LrResponse {
    /** 整个响应体. */
    private JSONObject jsonObject;
    /** 响应的Header中 "X-Access-Token" 的值. */
    public String accessToken = null;
    /** 响应中的用户信息. */
    public ArrayList<LrAccountResp> mUserArray;


    public String tips;

    @Override
    public void fromJson(JSONObject json) {
        // 保存该Json
        jsonObject = json;
        super.fromJson(json);
        // 获取"users"的json数组
        JSONArray usersJsonArray = json.optJSONArray("users");
        // Without a users array mUserArray stays null.
        if (usersJsonArray != null) {
            int len = usersJsonArray.length();
            mUserArray = new ArrayList<LrAccountResp>(len);
            // 遍历记录到集合.保存的数据类型是LrAccountResp.
            for (int i = 0; i < len; i++) {

                LrAccountResp requestResp = new LrAccountResp();
                requestResp.fromJson(usersJsonArray.optJSONObject(i));
                mUserArray.add(requestResp);
            }
        }
        // This local shadows the field, so the field still holds the whole response for toJson.
        JSONObject jsonObject = json.optJSONObject("data");
        if (jsonObject != null) {
            tips = jsonObject.optString("tips");
        }

    }

    /**
     * 获取响应体.
     * @return
     *         JSON String
     */
    public String toJson() {
        if (jsonObject != null) {
            return jsonObject.toString();
        }
        return null;
    }

    /**
     * 使用uid找到响应中的用户信息, 未匹配到时返回第一个用户.
     * @param uid
     *            用户uid
     * @return
     *         用户信息实体
     */
    public LrAccountResp findAccountByUid(String uid) {
        // An empty uid returns null. With one account it is returned without comparing uids; with
        // more, uids are compared as decimal strings, so uid "42" matches an account whose uid is
        // 42, and the first account is used when none match.
        LrAccountResp result = null;
        if (!TextUtils.isEmpty(uid)) {
            ArrayList<LrAccountResp> userArray = mUserArray;
            int size = LrStorageUtils.count(userArray);
            switch (size) {
            case 0: {
                break;
            }
            case 1: {
                result = userArray.get(0);// 获取第一个用户
                break;
            }
            default: {
                for (int i = 0; i < size; i++) {

                    LrAccountResp account = userArray.get(i);
                    if (uid.equals(String.valueOf(account.uid))) {
                        // 匹配到uid
                        result = account;
                        break;
                    }
                }
                if (result == null) {
                    result = userArray.get(0);// 获取第一个用户
                }
                break;
            }
            }
        }
        return result;
    }

    /**
     * 获取用户信息集合的第一个用户信息.
     * @return
     *         第一个用户信息实体
     */
    public LrAccountResp getFirstAccount() {
        ArrayList<LrAccountResp> userList = mUserArray;

        if (LrStorageUtils.isEmpty(userList)) {
            return null;
        }

        return userList.get(0);
    }

    @Override
    public void fromHeaders(Map<String, String> maps) {
        // The access token comes from the response header, not the body; it is null when the
        // header is missing.
        accessToken = maps.get("X-Access-Token");
    }

}

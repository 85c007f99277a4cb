package com.lanrovan.android.usersdksocialsecurity.model;

import java.util.Map;

import org.json.JSONObject;

/**
 * 解析返回信息接口.
 */
public interface LrResponseConvertible {

    /**
     * 将网络响应的Header中内容转换为实体.
     * @param maps
     *            网络响应的Header
     */
    void fromHeaders(Map<String, String> maps);

    /**
     * 将网络响应体的json内容转换为实体.
     * @param json
     *        网络响应体的json内容
     */
    void fromJson(JSONObject json);

}

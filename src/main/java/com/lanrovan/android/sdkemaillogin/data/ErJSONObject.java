/*
 * Wraps an org.json JSONObject so it can be produced through the ErJsonConvertable fromJson
 * contract. Both fromJson and wrap build a new wrapper rather than filling in this one.
 */
package com.lanrovan.android.sdkemaillogin.data;

import com.lanrovan.android.sdkemaillogin.remote.result.ErJsonConvertable;

import org.json.JSONObject;

/**
 * 网络请求成功返回
 */
public class ErJSONObject implements ErJsonConvertable<ErJSONObject> {

    private JSONObject json;

    @Override
    public ErJSONObject fromJson(JSONObject jsonObject) {
        return wrap(jsonObject);
    }

    public ErJSONObject(){

    }

    public ErJSONObject(JSONObject json){
        this.json = json;
    }

    public JSONObject getJson(){
        return json;
    }

    public ErJSONObject wrap(JSONObject object) {
        // A null input gives a null result, not a wrapper with a null json, so callers must check
        // the return value.
        if(object == null){
            return null;
        }
        return new ErJSONObject(object);
    }
}

package com.jalvotra.caimibbssdk.data;

import com.jalvotra.caimibbssdk.network.JsonBaseData;

/**
 * A forum answer as a JSON object, read and written through JsonBaseData.
 */
public class JsonObj extends JsonBaseData<JsonObj> {

    @Override
    public String toString() {
        return toJson();
    }
}

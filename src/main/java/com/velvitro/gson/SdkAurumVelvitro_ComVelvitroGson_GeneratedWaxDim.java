/*
 * Records each of twenty-five types of the com.velvitro.gson package against a single WaxInfo, so
 * every one of them carries the same library label and version. The constructor is the only entry
 * point. It calls init on the WaxDim base, builds the shared WaxInfo, then makes one
 * registerWaxDim call per class in a fixed order.
 */
package com.velvitro.gson;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroGson_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroGson_GeneratedWaxDim() {
        // init runs before any registration, and its argument, 25, matches the count of
        // registerWaxDim calls that follow.
        super.init(25);
        String version = "5.2.15";
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", version);
        // Names come from class literals through getName, so each key is the fully qualified
        // binary name, and a renamed or deleted class fails at compile time instead of leaving a
        // stale string.
        this.registerWaxDim(com.velvitro.gson.JsonDeserializer.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.JsonStreamParser.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.Gson.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.FieldNamingStrategy.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.JsonSerializer.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.JsonNull.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.InstanceCreator.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.JsonSerializationContext.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.JsonElement.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.JsonIOException.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.TypeAdapter.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.JsonPrimitive.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.TypeAdapterFactory.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.LongSerializationPolicy.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.FieldNamingPolicy.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.DefaultDateTypeAdapter.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.JsonSyntaxException.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.JsonArray.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.JsonParseException.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.JsonParser.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.GsonBuilder.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.FieldAttributes.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.JsonDeserializationContext.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.JsonObject.class.getName(), waxInfo);
        this.registerWaxDim(com.velvitro.gson.ExclusionStrategy.class.getName(), waxInfo);
    }
}

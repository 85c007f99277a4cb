/*
 * Converts objects to and from JSON bytes for the card-binding protocol through one shared Gson
 * instance. serialize writes JSON as UTF-8 bytes, while deserialize wraps the target class in a
 * ParameterizedType built from the type parameters of its superclass before Gson parses it.
 */
package com.lanrovan.sdk.bindcommon.protocol;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanrovan.lib.extension.remote.protocol.ISerialization;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 *
 * 银行卡绑定流程数据的序列化实现
 *
 */
public class BACJsonSerialization implements ISerialization
{
    private Gson gson;

    public BACJsonSerialization()
    {
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        gson = builder.create();
    }
    @Override
    public byte[] serialize(Object data)
    {
        try
        {
            return gson.toJson(data).getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // Every Java platform must support UTF-8, so this empty-array fallback is not expected
            // to run.
            return new byte[0];
        }
    }

    @Override
    public <R> R deserialize(byte[] body, Class<R> clazz)
    {
        //构造类的泛型类型
        ParameterizedType type = createParameterizedType(clazz, clazz.getSuperclass().getTypeParameters());
        return gson.fromJson(new String(body), type);
    }

    /**
     * Returns a minimal ParameterizedType with a null owner type; the raw type and the argument
     * array are handed back exactly as they were passed in.
     */
    static ParameterizedType createParameterizedType(final Class rawType, final Type... typeArguments){

        return new ParameterizedType(){
            @Override
            public Type getRawType(){
                return rawType;
            }
            @Override
            public Type[] getActualTypeArguments(){
                return typeArguments;
            }
            @Override
            public Type getOwnerType(){
                return null;
            }
        };
    }

    @Override
    public String getContentType()
    {
        return "application/json";
    }
}

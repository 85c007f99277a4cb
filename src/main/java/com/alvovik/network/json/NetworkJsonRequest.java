/*
 * Fluent front end for a plain JSON request. Setters keep the path, listeners, login flag and
 * headers on this object, and pass body, parsing and method settings on to a NetworkJsonBuilder.
 * execute then runs the login and header steps, after which setupBuilder copies the path onto the
 * builder. Because the path is copied only at send time, the setters can be called in any order
 * before execute.
 */
package com.alvovik.network.json;

import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.alvovik.network.base.NetworkSimple;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

public class NetworkJsonRequest<T> extends NetworkSimple<T> {

    public NetworkJsonRequest() {
        builder = new NetworkJsonBuilder<>();
    }

    public NetworkJsonRequest<T> setJsonObjectParams(JSONObject jsonObjectParams) {
        // The constructor always installs a NetworkJsonBuilder; the instanceof guards only matter
        // if a subclass replaces builder, and in that case these calls leave it unchanged.
        if (builder instanceof NetworkJsonBuilder) {
            ((NetworkJsonBuilder) builder).setJsonObjectParams(jsonObjectParams);
        }
        return this;
    }

    public NetworkJsonRequest<T> setParser(ResponseParser<T> parser) {
        builder.setParser(parser);
        return this;
    }

    public NetworkJsonRequest<T> setResultClass(Class<T> resultClass) {
        if (builder instanceof NetworkJsonBuilder) {
            ((NetworkJsonBuilder) builder).setResultClass(resultClass);
        }
        return this;
    }

    public NetworkJsonRequest<T> setResultType(Type resultType) {
        if (builder instanceof NetworkJsonBuilder) {
            ((NetworkJsonBuilder) builder).setResultType(resultType);
        }
        return this;
    }

    public NetworkJsonRequest<T> setParams(Map<String, String> params) {
        if (builder instanceof NetworkJsonBuilder) {
            ((NetworkJsonBuilder) builder).setParams(params);
        }
        return this;
    }

    public NetworkJsonRequest<T> setHttpPath(String httpPath) {
        this.httpPath = httpPath;
        return this;
    }

    public NetworkJsonRequest<T> setResponseListener(Response.Listener<T> responseListener) {
        this.responseListener = responseListener;
        return this;
    }

    public NetworkJsonRequest<T> setErrorListener(WacErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    /**
     * When true and no session exists, execute passes the request to the login manager instead of
     * sending it.
     */
    public NetworkJsonRequest<T> setRequireLogin(boolean requireLogin) {
        this.requireLogin = requireLogin;
        return this;
    }

    public NetworkJsonRequest<T> setMethod(int method) {
        if (builder instanceof NetworkJsonBuilder) {
            ((NetworkJsonBuilder) builder).setMethod(method);
        }
        return this;
    }

    /**
     * @param headers 默认使用NetworkConfig里的全局headers参数，设置后替换全部参数
     */
    public NetworkJsonRequest<T> setHeaders(Map<String, String> headers) {
        // execute treats an empty map like null and replaces it with the global headers; extra
        // headers are still merged on top.
        this.headers = headers;
        return this;
    }

    @Override
    protected void setupBuilder() {
        if (builder instanceof NetworkJsonBuilder) {
            ((NetworkJsonBuilder) builder).setHttpPath(httpPath);
        }
    }
}

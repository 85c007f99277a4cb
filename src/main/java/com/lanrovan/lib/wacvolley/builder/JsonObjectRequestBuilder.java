package com.lanrovan.lib.wacvolley.builder;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A request to the app's JSON API. Form params, or a JSON object or array, make it a POST; with
 * none it is a GET. The answer is {"code": 0, "error": "...", "data": {...}}: code 0 gives "data"
 * read into the result type, any other code a BusinessError. A parser set by the caller replaces
 * this reading.
 */
public class JsonObjectRequestBuilder<T> extends RequestBuilder<T> {
	private Map<String, String> params;
	private JSONObject jsonObjectParams;
	private JSONArray jsonArrayParams;
	private Type resultType;

	public JsonObjectRequestBuilder<T> setHttpPath(String httpPath) {
		setUrl(httpPath);
		return this;
	}

	public JsonObjectRequestBuilder<T> setParams(Map<String, String> params) {
		this.params = params;
		return this;
	}

	public JsonObjectRequestBuilder<T> setJsonObjectParams(JSONObject jsonObjectParams) {
		this.jsonObjectParams = jsonObjectParams;
		return this;
	}

	public JsonObjectRequestBuilder<T> setJsonArrayParams(JSONArray jsonArrayParams) {
		this.jsonArrayParams = jsonArrayParams;
		return this;
	}

	public JsonObjectRequestBuilder<T> setResultClass(Class<? extends T> resultClass) {
		this.resultType = resultClass;
		return this;
	}

	public JsonObjectRequestBuilder<T> setResultType(Type resultType) {
		this.resultType = resultType;
		return this;
	}

	@Override
	protected int getMethod() {
		return getBody() != null ? Request.Method.POST : Request.Method.GET;
	}

	@Override
	protected byte[] getBody() {
		if (params != null) {
			Uri.Builder form = new Uri.Builder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				form.appendQueryParameter(param.getKey(), param.getValue());
			}
			String query = form.build().getEncodedQuery();
			return (query == null ? "" : query).getBytes(StandardCharsets.UTF_8);
		}
		Object json = jsonArrayParams != null ? jsonArrayParams : jsonObjectParams;
		return json == null ? null : json.toString().getBytes(StandardCharsets.UTF_8);
	}

	@Override
	protected String getBodyContentType() {
		return params == null && (jsonArrayParams != null || jsonObjectParams != null)
				? "application/json; charset=utf-8" : null;
	}

	@Override
	protected Response<T> parse(NetworkResponse response, Request<T> request) {
		if (getParser() != null) {
			return super.parse(response, request);
		}
		try {
			JSONObject json = new JSONObject(new String(response.data,
					HttpHeaderParser.parseCharset(response.headers, "utf-8")));
			int code = json.optInt("code");
			if (code != 0) {
				return Response.error(new BusinessError(code, json.optString("error")));
			}
			Object data = json.opt("data");
			T result = null;
			if (data != null && data != JSONObject.NULL && resultType != null) {
				result = new Gson().fromJson(data.toString(), resultType);
			}
			return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	/**
	 * The server's refusal: its code and message.
	 */
	public static class BusinessError extends VolleyError {
		private final int code;

		public BusinessError(int code, String message) {
			super(message);
			this.code = code;
		}

		public int getCode() {
			return code;
		}
	}
}

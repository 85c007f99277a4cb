package com.lanrovan.lib.wacvolley.builder;

import android.net.Uri;

import java.util.Map;

/**
 * A GET whose parameters go into the URL's query.
 */
public class UrlQueryRequestBuilder<T> extends RequestBuilder<T> {
	private Map<String, String> queryParams;

	public UrlQueryRequestBuilder<T> setHttpPath(String httpPath) {
		setUrl(httpPath);
		return this;
	}

	public UrlQueryRequestBuilder<T> setQueryParams(Map<String, String> queryParams) {
		this.queryParams = queryParams;
		return this;
	}

	@Override
	protected String getUrl() {
		if (queryParams == null || queryParams.isEmpty()) {
			return super.getUrl();
		}
		Uri.Builder uri = Uri.parse(super.getUrl()).buildUpon();
		for (Map.Entry<String, String> param : queryParams.entrySet()) {
			uri.appendQueryParameter(param.getKey(), param.getValue());
		}
		return uri.build().toString();
	}
}

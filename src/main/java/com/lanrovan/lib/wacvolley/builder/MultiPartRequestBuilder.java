package com.lanrovan.lib.wacvolley.builder;

import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.toolbox.UploadMultipartEntity;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Uploads fields and files as a multipart/form-data body.
 */
public class MultiPartRequestBuilder<T> extends RequestBuilder<T> {
	private UploadMultipartEntity multipartEntity = new UploadMultipartEntity();

	public MultiPartRequestBuilder<T> setMultipartEntity(UploadMultipartEntity multipartEntity) {
		this.multipartEntity = multipartEntity;
		return this;
	}

	public MultiPartRequestBuilder<T> addPart(String key, String value) {
		multipartEntity.addPart(key, value);
		return this;
	}

	public MultiPartRequestBuilder<T> addPart(String key, File file, String mimeType) {
		multipartEntity.addPart(key, file, mimeType);
		return this;
	}

	public MultiPartRequestBuilder<T> addPart(String key, File file, String fileName, String mimeType) {
		multipartEntity.addPart(key, file, fileName, mimeType);
		return this;
	}

	public MultiPartRequestBuilder<T> addPart(String key, String fileName, InputStream stream, String mimeType) {
		multipartEntity.addPart(key, fileName, stream, mimeType);
		return this;
	}

	@Override
	public MultiPartRequestBuilder<T> setUrl(String url) {
		super.setUrl(url);
		return this;
	}

	@Override
	public MultiPartRequestBuilder<T> setMethod(int method) {
		super.setMethod(method);
		return this;
	}

	@Override
	public MultiPartRequestBuilder<T> setHeaders(Map<String, String> headers) {
		super.setHeaders(headers);
		return this;
	}

	@Override
	public MultiPartRequestBuilder<T> addHeader(String name, String value) {
		super.addHeader(name, value);
		return this;
	}

	@Override
	public MultiPartRequestBuilder<T> setResponseListener(Response.Listener<? extends T> responseListener) {
		super.setResponseListener(responseListener);
		return this;
	}

	@Override
	public MultiPartRequestBuilder<T> setErrorListener(WacErrorListener errorListener) {
		super.setErrorListener(errorListener);
		return this;
	}

	@Override
	protected byte[] getBody() {
		try {
			return multipartEntity.getBody();
		} catch (IOException e) {
			throw new IllegalStateException("a part can't be read", e);
		}
	}

	@Override
	protected String getBodyContentType() {
		return multipartEntity.getContentType();
	}
}

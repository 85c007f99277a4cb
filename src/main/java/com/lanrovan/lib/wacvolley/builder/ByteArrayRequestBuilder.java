package com.lanrovan.lib.wacvolley.builder;

/**
 * Sends the given bytes as the body; the caller's parser reads the answer.
 */
public class ByteArrayRequestBuilder<T> extends RequestBuilder<T> {
	private byte[] body;
	private String bodyContentType;

	public ByteArrayRequestBuilder<T> setBody(byte[] body) {
		this.body = body;
		return this;
	}

	public ByteArrayRequestBuilder<T> setBodyContentType(String bodyContentType) {
		this.bodyContentType = bodyContentType;
		return this;
	}

	@Override
	protected byte[] getBody() {
		return body;
	}

	@Override
	protected String getBodyContentType() {
		return bodyContentType;
	}
}

package com.lanrovan.lib.wacvolley.builder;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.toolbox.ProgressListener;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves the answer's body to the target file; the listener gets the file's path.
 */
public class DownloadRequestBuilder extends ByteArrayRequestBuilder<String> {
	private static final int CHUNK = 8192;
	private String target;
	private ProgressListener<String> progressListener;

	public DownloadRequestBuilder setTarget(String target) {
		this.target = target;
		return this;
	}

	public DownloadRequestBuilder setProgressListener(ProgressListener<String> progressListener) {
		this.progressListener = progressListener;
		return this;
	}

	@Override
	public DownloadRequestBuilder setBody(byte[] body) {
		super.setBody(body);
		return this;
	}

	@Override
	public DownloadRequestBuilder setBodyContentType(String bodyContentType) {
		super.setBodyContentType(bodyContentType);
		return this;
	}

	@Override
	public DownloadRequestBuilder setUrl(String url) {
		super.setUrl(url);
		return this;
	}

	@Override
	public DownloadRequestBuilder setResponseListener(Response.Listener<? extends String> responseListener) {
		super.setResponseListener(responseListener);
		return this;
	}

	@Override
	public DownloadRequestBuilder setErrorListener(WacErrorListener errorListener) {
		super.setErrorListener(errorListener);
		return this;
	}

	@Override
	protected Response<String> parse(NetworkResponse response, Request<String> request) {
		File file = new File(target);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		byte[] data = response.data;
		try (OutputStream out = new FileOutputStream(file)) {
			for (int offset = 0; offset < data.length; offset += CHUNK) {
				int count = Math.min(CHUNK, data.length - offset);
				out.write(data, offset, count);
				if (progressListener != null) {
					progressListener.onProgress(request, data.length, offset + count);
				}
			}
		} catch (IOException e) {
			return Response.error(new ParseError(e));
		}
		return Response.success(target, HttpHeaderParser.parseCacheHeaders(response));
	}
}

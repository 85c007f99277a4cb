package com.lanrovan.lib.extension.remote.protocol.msgpack;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.extension.util.MsgPackStorageUtils;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

/**
 * Reads a MsgPack answer into the response type.
 */
public class MsgPackResponseParser<T> implements ResponseParser<T> {
	private final Class<T> responseType;

	public MsgPackResponseParser(Class<T> responseType) {
		this.responseType = responseType;
	}

	@Override
	public Response<T> parse(NetworkResponse response) {
		try {
			return Response.success(MsgPackStorageUtils.getMessagePack().read(response.data, responseType),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}
}

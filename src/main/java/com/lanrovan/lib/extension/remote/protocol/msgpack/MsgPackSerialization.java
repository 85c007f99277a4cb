package com.lanrovan.lib.extension.remote.protocol.msgpack;

import com.lanrovan.lib.extension.remote.protocol.ISerialization;
import com.lanrovan.lib.extension.util.MsgPackStorageUtils;

import java.io.IOException;

public class MsgPackSerialization implements ISerialization {

	@Override
	public byte[] serialize(Object data) throws IOException {
		return MsgPackStorageUtils.getMessagePack().write(data);
	}

	@Override
	public <R> R deserialize(byte[] body, Class<R> clazz) throws IOException {
		return MsgPackStorageUtils.getMessagePack().read(body, clazz);
	}

	@Override
	public String getContentType() {
		return "application/x-msgpack";
	}
}

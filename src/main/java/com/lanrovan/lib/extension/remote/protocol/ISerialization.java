package com.lanrovan.lib.extension.remote.protocol;

import java.io.IOException;

/**
 * How a remote client writes its request bodies and reads the answers.
 */
public interface ISerialization {
	byte[] serialize(Object data) throws IOException;

	<R> R deserialize(byte[] body, Class<R> clazz) throws IOException;

	String getContentType();
}

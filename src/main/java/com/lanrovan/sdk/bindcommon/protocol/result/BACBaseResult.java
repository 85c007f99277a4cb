package com.lanrovan.sdk.bindcommon.protocol.result;

import com.google.gson.annotations.SerializedName;

/**
 * A JSON answer of the bind servers: code 0 is success, the payload is under "data", the text to
 * show on failure under "error".
 */
public class BACBaseResult<T>
{
	@SerializedName("code")
	public int code;

	@SerializedName("error")
	public String error;

	@SerializedName("data")
	public T data;

	public boolean isSuccess()
	{
		return code == 0;
	}

	public T getData()
	{
		return data;
	}

	public String getError()
	{
		return error;
	}
}

package com.lanrovan.sdk.bindcommon.vo;

/**
 * A verification the bank asks for during login (an SMS code or a picture captcha): when it came,
 * how long it is valid (seconds, may be null), whether a new one can be asked for, and the
 * server's hint.
 */
public abstract class BACLoginVerification
{
	private final long createTime;
	private final Long cancelTime;
	private final boolean hasHistory;
	private final String jsonData;

	public BACLoginVerification(long createTime, Long cancelTime, boolean hasHistory, String jsonData)
	{
		this.createTime = createTime;
		this.cancelTime = cancelTime;
		this.hasHistory = hasHistory;
		this.jsonData = jsonData;
	}
}

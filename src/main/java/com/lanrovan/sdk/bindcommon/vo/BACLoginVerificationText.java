/*
 * A text captcha for a login verification; the captcha string is kept next to the base fields, and
 * in this class only toString reads it.
 */
package com.lanrovan.sdk.bindcommon.vo;

public class BACLoginVerificationText extends BACLoginVerification
{
	private String captcha;

	public BACLoginVerificationText(String captcha, long createTime, Long cancelTime, boolean hasHistory, String jsonData)
	{
		super(createTime, cancelTime, hasHistory, jsonData);
		this.captcha = captcha;
	}

	@Override
	public String toString()
	{
		return "BACLoginVerificationText{" +
				"mCaptcha='" + captcha + '\'' +
				'}';
	}
}

/*
 * An image captcha for a login verification that holds the picture as Base64 text and decodes it
 * to a Bitmap on request.
 */
package com.lanrovan.sdk.bindcommon.vo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import android.util.Base64;
import com.lanrovan.lib.common.utils.StrUtils;

/**
 * @note String captchaBase64 使用android.util.Base64解码为Bitmap时, 不要添加android.util.Base64.NO_PADDING android.util.Base64.NO_WRAP Flags
 */
public class BACLoginVerificationImg extends BACLoginVerification
{
	private String captchaBase64;

	public BACLoginVerificationImg(String captchaBase64, long createTime, Long cancelTime, boolean hasHistory, String jsonData)
	{
		super(createTime, cancelTime, hasHistory, jsonData);
		this.captchaBase64 = captchaBase64;
	}

	public Bitmap decodeCaptchaImage()
	{
		// Empty or null text gives null without any decoding.
		if (StrUtils.isNotEmpty(captchaBase64))
		{
			try
			{
				byte[] captchaImageData = Base64.decode(captchaBase64, android.util.Base64.DEFAULT);
				// decodeByteArray returns null, not a throw, when the bytes are not a decodable
				// image.
				return BitmapFactory.decodeByteArray(captchaImageData, 0, captchaImageData.length);
			}
			catch (Throwable ignore)
			{
				// A decode throw clears the text, so every later call returns null without
				// retrying.
				captchaBase64 = null;
			}
		}

		return null;
	}

	@Override
	public String toString()
	{
		return "BACLoginVerificationImg{" +
				"mCaptchaBase64='" + captchaBase64 + '\'' +
				'}';
	}
}

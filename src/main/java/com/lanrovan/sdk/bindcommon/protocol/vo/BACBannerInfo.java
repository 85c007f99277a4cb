package com.lanrovan.sdk.bindcommon.protocol.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * A banner: its picture and the page it opens.
 */
@Message
public class BACBannerInfo
{
	@Optional
	@Index(0)
	public String imageUrl;

	@Optional
	@Index(1)
	public String linkUrl;
}

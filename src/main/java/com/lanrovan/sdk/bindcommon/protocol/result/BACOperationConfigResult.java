package com.lanrovan.sdk.bindcommon.protocol.result;

import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACBannerInfo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

import java.util.List;

/**
 * The operation config: the banners of the bind screen and when they last changed.
 */
@Message
public class BACOperationConfigResult
{
	@Optional
	@Index(0)
	public ResponseStatus status;

	@Optional
	@Index(1)
	public long lastUpdateTime;

	@Optional
	@Index(2)
	public List<BACBannerInfo> bannerInfos;
}

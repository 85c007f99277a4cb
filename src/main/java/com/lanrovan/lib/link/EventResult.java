package com.lanrovan.lib.link;

import com.lanrovan.lib.link.result.ResultData;

/**
 * What became of a distributed URL: whether a processor took it, and what that processor answered.
 */
public class EventResult {
	public final boolean handled;
	public final ResultData data;

	public EventResult(boolean handled, ResultData data) {
		this.handled = handled;
		this.data = data;
	}
}

package com.lanrovan.lib.link;

import android.content.Context;

import com.lanrovan.lib.link.result.ResultData;

/**
 * Handles the URLs of the action and schemes it is registered for with UrlDistributor.
 */
public interface Processor {
	ResultData process(Context context, String url, Object data);
}

/*
 * Handles links whose host is "threadReply" (in any case) by opening BBSPostActivity in page type
 * 1. The link's tid and repquote query values go along as extras. Other hosts start nothing, and
 * the method always returns null.
 */
package com.jalvotra.caimibbssdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalvotra.caimibbssdk.app.activity.BBSPostActivity;
import com.lanrovan.lib.link.Processor;
import com.lanrovan.lib.link.result.ResultData;

public class BBSLinkProcessor implements Processor {
	@Override
	public ResultData process(Context context, String link, Object transactBundle) {
		Uri uri = Uri.parse(link);
		String host = uri.getHost();

		if ("threadReply".equalsIgnoreCase(host)) {
			String tid = uri.getQueryParameter("tid");
			String repquote = uri.getQueryParameter("repquote");

			Intent intent = new Intent(context, BBSPostActivity.class);
			intent.putExtra("page_type", 1);
			intent.putExtra("thread_repquote_id", repquote);
			intent.putExtra("plates_id", tid);
			context.startActivity(intent);
		}
		return null;
	}
}

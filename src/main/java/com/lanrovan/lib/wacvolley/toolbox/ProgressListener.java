package com.lanrovan.lib.wacvolley.toolbox;

import com.android.volley.Request;

public interface ProgressListener<T> {
	void onProgress(Request<T> request, long total, long current);
}

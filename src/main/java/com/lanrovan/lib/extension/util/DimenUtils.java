package com.lanrovan.lib.extension.util;

import android.content.Context;

public class DimenUtils {
	private DimenUtils() {
	}

	public static int dpToPx(Context context, float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}

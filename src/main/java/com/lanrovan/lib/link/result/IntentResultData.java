package com.lanrovan.lib.link.result;

import android.content.Intent;

/**
 * The screen to start for the URL; null when the processor showed what it had to itself.
 */
public class IntentResultData extends ResultData {
	public final Intent intent;

	public IntentResultData(Intent intent) {
		this.intent = intent;
	}
}

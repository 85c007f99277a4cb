package com.lanrovan.lib.link.result;

/**
 * A resource the URL asked for, such as an icon.
 */
public class ResourceResultData extends ResultData {
	public final int resId;
	public final int type;

	public ResourceResultData(int resId, int type) {
		this.resId = resId;
		this.type = type;
	}
}

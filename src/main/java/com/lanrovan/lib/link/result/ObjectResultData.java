package com.lanrovan.lib.link.result;

public class ObjectResultData extends ResultData {
	public final Object object;

	public ObjectResultData(Object object) {
		this.object = object;
	}
}

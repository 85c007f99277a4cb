package com.lanrovan.lib.link.result;

import rx.Observable;

public class ObservableResultData extends ResultData {
	public final Observable observable;

	public ObservableResultData(Observable observable) {
		this.observable = observable;
	}
}

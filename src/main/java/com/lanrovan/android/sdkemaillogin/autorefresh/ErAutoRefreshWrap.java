/*
 * Implements IAutoRefresh by passing each onlyNext, onFailed and onSuccess call, with its JSON
 * string, straight to a delegate. Each call does nothing when the delegate is null.
 */
package com.lanrovan.android.sdkemaillogin.autorefresh;

/**
 * 自动刷新跳转网页包装
 */

public class ErAutoRefreshWrap implements IAutoRefresh {

    private IAutoRefresh delegate;


    @Override
    public void onlyNext(String jsonStr) {
        if (delegate != null) {
            delegate.onlyNext(jsonStr);
        }
    }

    @Override
    public void onFailed(String jsonStr) {
        if (delegate != null) {
            delegate.onFailed(jsonStr);
        }
    }

    @Override
    public void onSuccess(String jsonStr) {
        if (delegate != null) {
            delegate.onSuccess(jsonStr);
        }
    }
}

package com.lanrovan.android.sdkemaillogin.bridge;

/**
 * How a caller of the email screens hears how they ended: the parse result's JSON on success, or a
 * cancel code of {@link com.lanrovan.android.sdkemaillogin.data.ErEmailRefreshCancelType}.
 */
public interface ErEmailRefreshImp {

    void onCancel(int resultCode);

    void onSuccess(String str);
}

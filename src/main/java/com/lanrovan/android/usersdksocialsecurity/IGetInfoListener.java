/*
 * Callback for an info request, receiving a ListInfoResult on success or a WacError on failure.
 */
package com.lanrovan.android.usersdksocialsecurity;

import com.lanrovan.android.usersdksocialsecurity.utils.ListInfoResult;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

public interface IGetInfoListener {

    void onSuccess(ListInfoResult listInfoResult);
    void onError(WacError wacError);
}

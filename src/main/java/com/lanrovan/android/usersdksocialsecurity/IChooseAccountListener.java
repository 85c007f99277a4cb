/*
 * Callback that receives the LrAccountResp of a successfully chosen account.
 */
package com.lanrovan.android.usersdksocialsecurity;

import com.lanrovan.android.usersdksocialsecurity.model.LrAccountResp;

public interface IChooseAccountListener {
    void onSuccess(LrAccountResp account);
}

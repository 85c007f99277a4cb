/*
 * Callback that receives the AuthResult of a third-party login.
 */
package com.lanrovan.android.usersdksocialsecurity;

import com.soltabex.share.AuthResult;

public interface IThirdLoginCallback {
    void onThirdLogin(AuthResult result);
}

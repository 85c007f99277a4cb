/*
 * Supplies the login SDK with an auth-info object for the requested login type. It converts the
 * SDK LoginType's raw value into the bridge LoginType and then picks QQ, Sina or Weixin data;
 * user-change and logout notifications are accepted and ignored.
 */
package com.lanrovan.socialsecurity.mode;

import com.lanrovan.sdk.socialsecurity.auth.QQLoginData;
import com.lanrovan.sdk.socialsecurity.auth.SinaLoginData;
import com.lanrovan.sdk.socialsecurity.auth.WeixinShareData;
import com.lanrovan.android.usersdksocialsecurity.ILoginRegisterCallback;
import com.lanrovan.android.usersdksocialsecurity.LoginType;
import com.soltabex.share.IAuthInfo;

public class LoginRegisterCallback implements ILoginRegisterCallback {
    @Override
    public IAuthInfo getAuthInfo(LoginType loginType) {
        if (loginType != null) {
            // Each branch repeats the bridge conversion from the raw value, and only QQ, SINA and
            // WEIXIN produce an object.
            if (com.lanrovan.android.socialsecurity.bridge.mode.LoginType.from(loginType.getValue()) == com.lanrovan.android.socialsecurity.bridge.mode.LoginType.QQ) {
                return new QQLoginData();
            } else if (com.lanrovan.android.socialsecurity.bridge.mode.LoginType.from(loginType.getValue()) == com.lanrovan.android.socialsecurity.bridge.mode.LoginType.SINA) {
                return new SinaLoginData();
            } else if (com.lanrovan.android.socialsecurity.bridge.mode.LoginType.from(loginType.getValue()) == com.lanrovan.android.socialsecurity.bridge.mode.LoginType.WEIXIN) {
                return new WeixinShareData();
            }
        }
        // A null login type, or any type other than the three above, returns null to the caller.
        return null;
    }

    @Override
    public void onUserChange(String userId, String userName) {

    }

    @Override
    public void onLogout() {

    }
}

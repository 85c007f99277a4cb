package com.lanrovan.android.auth.util;

import android.text.TextUtils;

import com.lanrovan.android.auth.AuthConfigManager;
import com.lanrovan.android.auth.data.AuthData;
import com.lanrovan.android.auth.data.WaxToSubject;

/**
 * A call from a module of one subject into a module of another needs the user's authorization
 * of the target's subject; a call into a module the config does not name, from one it names,
 * reaches out of scope.
 */
public class AuthUtil {

    public static AuthData getAuthData(String target, String source) {
        AuthData data = new AuthData();
        WaxToSubject config = AuthConfigManager.getInstance().getWaxToSubject();
        if (config == null) {
            return data;
        }
        String targetSubject = config.subjects.get(target);
        String sourceSubject = config.subjects.get(source);
        data.outOfScope = sourceSubject != null && targetSubject == null;
        data.enabled = sourceSubject != null && targetSubject != null && !TextUtils.equals(sourceSubject, targetSubject);
        data.authKey = targetSubject;
        return data;
    }
}

package com.lanrovan.android.auth.data;

import com.lanrovan.android.auth.AuthConfigManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The authorizations the logged-in user has given.
 */
public class AuthState {
    public final Set<String> authKeys = new HashSet<>();

    public static boolean checkState(String authKey) {
        AuthState state = AuthConfigManager.getInstance().getAuthState();
        return state != null && state.authKeys.contains(authKey);
    }
}

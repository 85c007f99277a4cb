package com.lanrovan.android.auth.data;

/**
 * What a call from one module into another needs: whether it needs the user's authorization, the
 * key of that authorization, and whether the call reaches past what the config covers.
 */
public class AuthData {
    public boolean enabled;
    public boolean outOfScope;
    public String authKey;
}

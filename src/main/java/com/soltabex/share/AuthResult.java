package com.soltabex.share;

/**
 * What a platform answered to a login (the user's id there and the token) or to a share.
 */
public class AuthResult {

    private final AuthType type;
    private final String sourceAccount;
    private final String token;
    private final String refreshToken;

    public AuthResult(AuthType type, String sourceAccount, String token, String refreshToken) {
        this.type = type;
        this.sourceAccount = sourceAccount;
        this.token = token;
        this.refreshToken = refreshToken;
    }

    public AuthType getType() {
        return type;
    }

    public String getSourceAccount() {
        return sourceAccount;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}

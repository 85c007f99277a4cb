// Stand-in for the share/login SDK's AuthResult (com.soltabex.share): what a platform answered
// to a login or share.
package com.soltabex.share;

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

    /** The user's id on the platform. */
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

package com.velvitro.android.user;

/**
 * The user the SDK acts for: the host's tokens.
 */
public class VelviTroUser {
    final String token;
    final String refreshToken;

    private VelviTroUser(String token, String refreshToken) {
        this.token = token;
        this.refreshToken = refreshToken;
    }

    public static VelviTroUser obtain(String token, String refreshToken) {
        return new VelviTroUser(token, refreshToken);
    }
}

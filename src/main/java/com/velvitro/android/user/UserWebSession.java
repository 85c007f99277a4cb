package com.velvitro.android.user;

/**
 * The user's session in the SDK's pages.
 */
public class UserWebSession {

    private static String sLoginUrl;

    public static void setLoginUrl(String loginUrl) {
        sLoginUrl = loginUrl;
    }

    /**
     * Ends the session: the SDK has no user any more.
     */
    public static void logout() {
        UserStore.INSTANCE.setUser(null);
    }
}

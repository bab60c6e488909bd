/*
 * Stand-in for the Facebook SDK's AccessToken (Facebook sign-in can't be had here): the token of
 * the signed-in user, set by CallbackManager when a login result comes back.
 */
package com.facebook;

public class AccessToken {

    private static AccessToken current;

    private final String token;

    private final long expiresAtMillis;

    public AccessToken(String token, long expiresAtMillis) {
        this.token = token;
        this.expiresAtMillis = expiresAtMillis;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAtMillis;
    }
}

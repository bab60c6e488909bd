/*
 * Stand-in for the Facebook SDK's CallbackManager (Facebook sign-in can't be had here). The login
 * screen's answer comes back, as on a device, through onActivityResult: RESULT_OK with an
 * "access_token" extra (and "expires_in" seconds) signs that token in, RESULT_CANCELED cancels,
 * anything else is an error with the "error" extra as its message.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class CallbackManager {

    private FacebookCallback<LoginResult> loginCallback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
        loginCallback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || loginCallback == null) {
            return false;
        }
        String token = data == null ? null : data.getStringExtra("access_token");
        Log.i("FacebookStub", "login result " + resultCode);
        if (resultCode == Activity.RESULT_OK && token != null) {
            long expiresIn = data.getLongExtra("expires_in", 3600);
            AccessToken accessToken = new AccessToken(token, System.currentTimeMillis() + expiresIn * 1000);
            AccessToken.setCurrentAccessToken(accessToken);
            loginCallback.onSuccess(new LoginResult(accessToken));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            loginCallback.onCancel();
        } else {
            String error = data == null ? null : data.getStringExtra("error");
            loginCallback.onError(new FacebookException(error == null ? "Facebook login failed" : error));
        }
        return true;
    }
}

package com.dalvevo.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.res.StringIds;
import com.dalvevo.game.SdkCore;
import com.dalvevo.game.SdkTest;
import com.dalvevo.game.utiltools.LoadingActivty;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginDialogTest extends SdkTest {

    private String loggedIn;

    private LoginDialog showLogin() {
        return new LoginDialog(activity, userId -> loggedIn = userId);
    }

    private void login(LoginDialog login, String name, String pwd, boolean agree) {
        login.userNameInput.setText(name);
        login.pwdInput.setText(pwd);
        login.agreeBox.setChecked(agree);
        pause();
        login.loginButton.performClick();
    }

    @Test
    public void accountLoginSavesTheUserAndCallsTheListener() throws Exception {
        LoginDialog login = showLogin();
        login(login, "player1", "secret1", true);

        await("login", () -> loggedIn != null);
        assertEquals(loggedIn, pref("userId"));
        assertEquals("player1", pref("userName"));
        assertEquals("secret1", pref("userPwd"));
        assertFalse(login.dialog.isShowing());
    }

    @Test
    public void accountLoginRefusals() throws Exception {
        LoginDialog login = showLogin();
        login(login, "player1", "secret1", false);
        assertEquals("請同意用戶協議", ShadowToast.getTextOfLatestToast());

        login(login, "abc", "secret1", true);
        assertEquals(activity.getString(StringIds.user_input_username_tips), ShadowToast.getTextOfLatestToast());

        login(login, "player1", "12345", true);
        assertEquals(activity.getString(StringIds.user_input_pwd_tips), ShadowToast.getTextOfLatestToast());

        login(login, "player1", "secret1", true);
        await("account made", () -> loggedIn != null);
        login = showLogin();
        login(login, "player1", "wrong99", true);
        await("refusal", () -> "賬號或密碼錯誤".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savedAccountIsFilledIn() {
        activity.getSharedPreferences("login", 0).edit().putString("userName", "player1").putString("userPwd", "12345").commit();

        LoginDialog login = showLogin();

        assertEquals("player1", login.userNameInput.getText().toString());
        assertEquals("", login.pwdInput.getText().toString());
    }

    @Test
    public void guestLoginKeepsTheUserOfTheDevice() throws Exception {
        String first = loginAsGuest();
        assertEquals(first, pref("userId"));
        assertEquals("您當前是遊客登入,為您的賬號安全,請前往個人中心設置賬號和密碼避免賬號丟失", ShadowToast.getTextOfLatestToast());

        assertEquals(first, loginAsGuest());
    }

    @Test
    public void serviceButtonOpensThePrivacyPage() throws Exception {
        showLogin().serviceButton.performClick();

        await("privacy page", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadingActivty.class.getName(), intent.getComponent().getClassName());
        assertEquals(base + "privacy.html?gameId=egame_demo", intent.getStringExtra("loadUrl"));
    }

    @Test
    public void facebookLoginAsksForPermissionsThenGraphForTheBusinessToken() throws Exception {
        showLogin().fbLoginButton.performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Arrays.asList("email", "public_profile"), asked.getStringArrayListExtra("permissions"));

        SdkCore.callbackManager.onActivityResult(64206, Activity.RESULT_CANCELED, null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        SdkCore.callbackManager.onActivityResult(64206, 2, new Intent().putExtra("error", "no network"));
        assertEquals("no network", ShadowToast.getTextOfLatestToast());

        // The graph host can't be reached here: a local proxy takes the request and shows where it goes.
        try (ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            proxy.setSoTimeout(10000);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
            SdkCore.callbackManager.onActivityResult(64206, Activity.RESULT_OK, new Intent().putExtra("access_token", "fb-token"));
            try (Socket asker = proxy.accept()) {
                assertEquals("CONNECT graph.facebook.com:443 HTTP/1.1",
                        new BufferedReader(new InputStreamReader(asker.getInputStream())).readLine());
            }
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }
}

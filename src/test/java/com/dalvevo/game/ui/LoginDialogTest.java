package com.dalvevo.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.res.StringIds;
import com.dalvevo.game.SdkCore;
import com.dalvevo.game.SdkTest;
import com.dalvevo.game.utiltools.LoadingActivty;
import com.facebook.GraphServer;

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
        assertEquals("secret1", sdk.decryptString(pref("userPwd")));
        assertFalse(login.dialog.isShowing());
        assertEquals("secret1", showLogin().pwdInput.getText().toString());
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
        activity.getSharedPreferences("login", 0).edit().putString("userName", "player1").putString("userPwd", sdk.encryptString("12345")).commit();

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
    public void facebookLoginTakesTheBusinessTokenToTheGameServer() throws Exception {
        GraphServer graph = new GraphServer();
        graph.start();
        try {
            LoginDialog login = showLogin();
            login.fbLoginButton.performClick();
            Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Arrays.asList("email", "public_profile"), asked.getStringArrayListExtra("permissions"));

            SdkCore.callbackManager.onActivityResult(64206, Activity.RESULT_CANCELED, null);
            assertEquals(null, ShadowToast.getTextOfLatestToast());
            SdkCore.callbackManager.onActivityResult(64206, 2, new Intent().putExtra("error", "no network"));
            assertEquals("no network", ShadowToast.getTextOfLatestToast());

            SdkCore.callbackManager.onActivityResult(64206, Activity.RESULT_OK, new Intent().putExtra("access_token", "EAAtokenCarol"));
            await("facebook login", () -> loggedIn != null);
            String userId = loggedIn;
            assertEquals(userId, pref("userId"));
            assertFalse(login.dialog.isShowing());

            // With the token still current, the button goes straight to the graph.
            loggedIn = null;
            pause();
            login = showLogin();
            login.fbLoginButton.performClick();
            await("second facebook login", () -> loggedIn != null);
            assertEquals(userId, loggedIn);
            assertFalse(login.dialog.isShowing());
            assertNull(shadowOf(activity).getNextStartedActivityForResult());
        } finally {
            graph.stop();
        }
    }
}

package com.dalvevo.game.ui;

import static org.junit.Assert.assertEquals;

import app.res.StringIds;
import com.dalvevo.game.SdkTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UserDataGameActvityTest extends SdkTest {

    private UserDataGameActvity save(String name, String pwd) {
        UserDataGameActvity centre = Robolectric.buildActivity(UserDataGameActvity.class).setup().get();
        centre.usernameText.setText(name);
        centre.pwdText.setText(pwd);
        centre.saveButton.performClick();
        return centre;
    }

    @Test
    public void showsTheAccountAndSavesItOnTheServer() throws Exception {
        String userId = loginAsGuest();
        activity.getSharedPreferences("login", 0).edit().putString("userName", "guest1").putString("userPwd", sdk.encryptString("1234")).commit();
        UserDataGameActvity centre = Robolectric.buildActivity(UserDataGameActvity.class).setup().get();
        assertEquals(userId, centre.userIdText.getText().toString());
        assertEquals("guest1", centre.usernameText.getText().toString());
        assertEquals("1234", centre.pwdText.getText().toString());

        save("player2", "secret2");

        await("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("player2", server.nameOf(userId));
        assertEquals("player2", pref("userName"));
        assertEquals("secret2", sdk.decryptString(pref("userPwd")));
    }

    @Test
    public void refusesAShortNameAndAHeldName() throws Exception {
        loginAsGuest();
        save("player3", "secret3");
        await("first save", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        activity.getSharedPreferences("login", 0).edit().putString("DeviceId", "another-device").commit();
        loginAsGuest();

        save("abc", "secret3");
        assertEquals(activity.getString(StringIds.user_input_username_tips), ShadowToast.getTextOfLatestToast());

        save("player3", "secret3");
        await("refusal", () -> "賬號已存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}

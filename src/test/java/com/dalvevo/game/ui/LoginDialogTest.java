package com.dalvevo.game.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.res.StringIds;
import com.dalvevo.game.utiltools.EgameSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    private Activity activity;

    @Before
    public void setUp() {
        EgameSdk.getInstance().clearInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EgameSdk.init(activity);
    }

    @Test
    public void shortNameShowsTheUserNameTip() {
        LoginDialog login = new LoginDialog(activity, null);
        login.userNameInput.setText("abc");
        login.pwdInput.setText("secret1");
        login.agreeBox.setChecked(true);

        login.loginButton.performClick();

        assertEquals(activity.getString(StringIds.user_input_username_tips), ShadowToast.getTextOfLatestToast());
    }
}

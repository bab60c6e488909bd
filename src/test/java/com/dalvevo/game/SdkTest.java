package com.dalvevo.game;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.dalvevo.game.ui.LoginDialog;
import com.dalvevo.game.utiltools.EgameSdk;
import com.facebook.AccessToken;

import gameserver.GameServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

/** An activity with EgameSdk initialised from the manifest, and the game-server stand-in on the manifest's port. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {

    protected Activity activity;

    protected EgameSdk sdk;

    protected GameServer server;

    protected String base;

    /** Robolectric starts each test's clock anew; this keeps it after every earlier test's taps. */
    private static int tests;

    @Before
    public void startSdk() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofHours(++tests));
        EgameSdk.getInstance().clearInstance();
        AccessToken.setCurrentAccessToken(null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = EgameSdk.init(activity);
        base = EgameSdk.readMetaData(activity, "UGAME_URL");
        server = new GameServer(Uri.parse(base).getPort(), sdk.clientSecret);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done holds, for at most about ten seconds. */
    protected static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the fast-click guard pass the next tap. */
    protected static void pause() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    protected static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    protected String pref(String key) {
        return activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString(key, null);
    }

    /** Logs in as a guest through the login dialog and gives the user id. */
    protected String loginAsGuest() throws InterruptedException {
        String[] userId = new String[1];
        LoginDialog login = new LoginDialog(activity, id -> userId[0] = id);
        pause();
        login.visitorButton.performClick();
        await("guest login", () -> userId[0] != null);
        return userId[0];
    }
}

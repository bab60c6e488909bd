package com.dalvevo.game.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvevo.game.service.FloatService;
import com.dalvevo.game.utiltools.EgameSdk;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Android's part for the example under Robolectric: starts the game-server stand-in on the
 * manifest's port, binds FloatService's own binder, starts GameActivity, runs the main looper
 * until the version check has answered, then prints the dialogs on screen.
 * Run: mvn -B test -Dtest=ExampleLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Uri url = Uri.parse(EgameSdk.readMetaData(app, "UGAME_URL"));
        GameServer server = new GameServer(url.getPort(), EgameSdk.readMetaData(app, "UGAME_CLIENT_SECRET"));
        server.setVersions("1.0.0", "1.1.0", null);
        server.start();
        try {
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FloatService.class),
                    Robolectric.setupService(FloatService.class).onBind(null));
            Robolectric.buildActivity(GameActivity.class).setup();
            for (int i = 0; i < 1000 && ShadowLog.getLogs().stream().noneMatch(log -> log.msg.equals("version checked")); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                System.out.println("== dialog " + (dialog.isShowing() ? "shown" : "closed"));
                print(dialog.getWindow().getDecorView());
            }
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            System.out.println("   " + view.getClass().getSimpleName() + ": " + text.getText() + (text.getHint() != null ? " (" + text.getHint() + ")" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Checks that LoadingActivty, started with a "loadUrl" extra and a "title" extra of "1", hands
 * that url to its WebView, shows the float_buy string in the user_service view, and finishes when
 * that view is tapped.
 */
package com.dalvevo.game.utiltools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import app.res.StringIds;
import app.res.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivtyTest {

    @Test
    public void loadsThePageAndTitleOneClosesOnTap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadingActivty.class)
                .putExtra("loadUrl", "http://127.0.0.1:18765/webpay.html").putExtra("title", "1");
        // setup() takes the activity through create, start and resume, so the page load and title
        // text are in place before the checks run.
        LoadingActivty page = Robolectric.buildActivity(LoadingActivty.class, intent).setup().get();

        // Robolectric's WebView shadow only records the last url given to loadUrl, so the check
        // passes without anything listening on that local port.
        assertEquals("http://127.0.0.1:18765/webpay.html", shadowOf((WebView) page.findViewById(ViewIds.load_view)).getLastLoadedUrl());
        TextView title = page.findViewById(ViewIds.user_service);
        assertEquals(page.getString(StringIds.float_buy), title.getText().toString());
        title.performClick();
        assertTrue(page.isFinishing());
    }
}

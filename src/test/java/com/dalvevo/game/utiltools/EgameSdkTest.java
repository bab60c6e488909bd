package com.dalvevo.game.utiltools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.res.ViewIds;
import com.dalvevo.game.SdkTest;
import com.dalvevo.game.floatview.FloatView;
import com.dalvevo.game.service.FloatService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EgameSdkTest extends SdkTest {

    private Intent awaitStarted(String what) throws InterruptedException {
        await(what, () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void initReadsTheMetaData() {
        assertEquals("egame_demo", sdk.gameId);
        assertEquals("egame_demo_secret", sdk.clientSecret);
        assertEquals(base + "EgameApi.php?a=userLogin", sdk.userLoginUrl);
    }

    @Test
    public void initStopsWithAToastWhenAMetaDataValueIsMissing() {
        sdk.clearInstance();
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("UGAME_ID");

        assertNull(EgameSdk.init(activity).userLoginUrl);
        assertEquals("游戏ID不能为空", ShadowToast.getTextOfLatestToast());
    }

    private Dialog checkVersion() throws InterruptedException {
        boolean[] done = new boolean[1];
        sdk.checkVersion(activity, () -> done[0] = true);
        await("version check", () -> done[0] && ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void versionCheckForcesOrOffersTheUpdate() throws Exception {
        server.setVersions("2.0", "2.0", null);
        Dialog force = checkVersion();
        assertEquals("立即更新", ((TextView) force.findViewById(ViewIds.btn_ok)).getText().toString());
        force.findViewById(ViewIds.btn_ok).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.dalvevo.game", market.getDataString());
        assertEquals("com.android.vending", market.getPackage());

        server.setVersions("0", "1.5", base + "download.html");
        Dialog offer = checkVersion();
        offer.findViewById(ViewIds.btn_cancel).performClick();
        assertEquals(base + "download.html", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void roleSaveStoresTheFlagsAndShowsTheFloatButton() throws Exception {
        String userId = loginAsGuest();
        server.setRedPoints(userId, "1", "0");
        FloatService service = ((FloatService.LocalBinder) Robolectric.setupService(FloatService.class).onBind(null)).getService();
        FloatView floatView = new FloatView(activity, service);

        sdk.saveRoleInfo("s1", "r1", service, floatView);

        await("role saved", () -> floatView.getVisibility() == View.VISIBLE);
        assertEquals("s1:r1", server.roleOf(userId));
        assertEquals("1", pref("logoflag"));
        assertEquals("0", pref("cusflag"));

        server.setRefund(userId, true);
        sdk.saveRoleInfo("s1", "r2", service, null);
        Intent page = awaitStarted("customer-service page");
        assertEquals("系統檢測到您有退款行為,請聯繫客服", ShadowToast.getTextOfLatestToast());
        assertEquals(LoadingActivty.class.getName(), page.getComponent().getClassName());
        assertEquals(base + "service.html?userId=" + userId, page.getStringExtra("loadUrl"));
    }

    @Test
    public void payOrderGoesToWebPayOrToastsTheRefusal() throws Exception {
        String userId = loginAsGuest();
        server.setWebPay(true);
        sdk.setPayListener(activity, handler -> sdk.payOrder(handler, activity, userId, "r1", "s1", "order1", "gold", "gold_100"));
        assertEquals(base + "webpay.html?cpOrderId=order1", awaitStarted("web pay").getDataString());

        sdk.setPayListener(activity, handler -> sdk.payOrder(handler, activity, userId, "r1", "s1", "order1", "gold", "gold_100"));
        await("refusal", () -> "訂單已存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}

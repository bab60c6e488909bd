package com.dalvevo.game.utiltools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import app.res.StringIds;
import app.res.ViewIds;
import com.dalvevo.game.SdkTest;
import com.dalvevo.game.floatview.FloatView;
import com.dalvevo.game.service.FloatService;

import java.security.MessageDigest;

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
        service.release();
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

    @Test
    public void helpersTheGameCalls() throws Exception {
        sdk.saveUserId("10001");
        assertEquals("10001", sdk.getUserId());
        assertEquals("1.0.0", EgameSdk.getVersionName(activity));
        assertEquals(activity.getString(StringIds.float_buy), sdk.getString2(StringIds.float_buy));
        String secret = sdk.encryptString("p@ss 密碼");
        assertNotEquals("p@ss 密碼", secret);
        assertEquals("p@ss 密碼", sdk.decryptString(secret));

        byte[] certificate = {1, 2, 3};
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .signatures = new Signature[] {new Signature(certificate)};
        sdk.printKeyHash(activity);
        assertTrue(logged("KeyHash:" + Base64.encodeToString(MessageDigest.getInstance("SHA").digest(certificate), Base64.DEFAULT)));
    }

    @Test
    public void openMarketFallsBackToTheWebStore() {
        String store = "https://play.google.com/store/apps/details?id=com.dalvevo.game";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);

        assertFalse(sdk.openMarket(activity, "com.dalvevo.game"));
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}

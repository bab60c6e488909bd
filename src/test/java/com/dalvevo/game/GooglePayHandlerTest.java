package com.dalvevo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GooglePayHandlerTest extends SdkTest {

    private boolean owns(String sku) {
        return BillingClient.ownedPurchases().stream().map(Purchase::getSku).anyMatch(sku::equals);
    }

    private void order(String userId, String cpOrderId, String sku) {
        sdk.setPayListener(activity, handler -> sdk.payOrder(handler, activity, userId, "r1", "s1", cpOrderId, "gold", sku));
    }

    @Test
    public void anUnpaidFlowPostsNothing() throws Exception {
        order(loginAsGuest(), "order1", "gold_100");

        await("billing flow", () -> logged("用戶取消支付 order1"));
        assertNull(server.paidWith("order1"));
    }

    @Test
    public void aPaidPurchaseIsPostedAndThenConsumed() throws Exception {
        BillingClient.approveNextPurchase();
        order(loginAsGuest(), "order2", "gold_200");

        await("purchase consumed", () -> server.paidWith("order2") != null && !owns("gold_200"));
        assertTrue(server.paidWith("order2").startsWith("GPA."));
    }

    @Test
    public void aPurchaseTheServerRefusesStaysUnconsumed() throws Exception {
        loginAsGuest();
        BillingClient.approveNextPurchase();
        new GooglePayHandler(activity).startGooglePay(activity, "unknown", "gold_300");

        await("refusal", () -> "訂單不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(owns("gold_300"));
    }
}

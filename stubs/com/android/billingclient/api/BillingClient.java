/*
 * Stand-in for Google Play Billing's BillingClient (billing service, not rebuilt here), in the
 * library's 1.x form. It answers unpaid: a billing flow ends USER_CANCELED unless a test's own call
 * to approveNextPurchase() has set the next flow to be paid; a paid flow owns a new purchase of the
 * flow's sku until consumeAsync consumes it.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {

    public interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    private static boolean approveNext;

    private static final List<Purchase> owned = new ArrayList<>();

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test control: the next billing flow ends paid. */
    public static synchronized void approveNextPurchase() {
        approveNext = true;
    }

    /** Test control: the purchases bought and not yet consumed. */
    public static synchronized List<Purchase> ownedPurchases() {
        return Collections.unmodifiableList(new ArrayList<>(owned));
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = null;
        synchronized (BillingClient.class) {
            if (approveNext) {
                approveNext = false;
                purchase = new Purchase("GPA." + UUID.randomUUID(), params.getSku(), UUID.randomUUID().toString());
                owned.add(purchase);
            }
        }
        Log.i("BillingStub", "flow " + params.getSku() + " for " + params.getAccountId() + (purchase == null ? " canceled" : " paid"));
        if (purchase == null) {
            listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
        } else {
            listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
        }
        return BillingResponse.OK;
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
        int result = BillingResponse.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            for (Purchase purchase : owned) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) {
                    owned.remove(purchase);
                    result = BillingResponse.OK;
                    break;
                }
            }
        }
        consumeListener.onConsumeResponse(result, purchaseToken);
    }
}

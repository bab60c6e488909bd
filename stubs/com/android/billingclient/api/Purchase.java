/*
 * Stand-in for Google Play Billing's Purchase (billing service, not rebuilt here).
 */
package com.android.billingclient.api;

public class Purchase {

    private final String orderId;

    private final String sku;

    private final String purchaseToken;

    /**
     * The library builds a Purchase from purchase JSON and a signature; this stub takes the fields
     * directly.
     */
    public Purchase(String orderId, String sku, String purchaseToken) {
        this.orderId = orderId;
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}

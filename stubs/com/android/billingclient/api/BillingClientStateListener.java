/*
 * Stand-in for Google Play Billing's BillingClientStateListener (billing service, not rebuilt here).
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}

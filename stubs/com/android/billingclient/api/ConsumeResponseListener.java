/*
 * Stand-in for Google Play Billing's ConsumeResponseListener (billing service, not rebuilt here).
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(int responseCode, String purchaseToken);
}

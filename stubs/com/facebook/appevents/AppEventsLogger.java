/*
 * Stand-in for the Facebook SDK's app-events logger: newLogger(Context) gives the logger,
 * logEvent(event) logs an event, logPurchase(amount, currency) a purchase. It only writes what it
 * was given to the log (tag FacebookStub).
 */
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {

    private final String packageName;

    private AppEventsLogger(Context context) {
        packageName = context.getPackageName();
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context);
    }

    public void logEvent(String event) {
        Log.i("FacebookStub", packageName + " event " + event);
    }

    public void logPurchase(BigDecimal amount, Currency currency) {
        Log.i("FacebookStub", packageName + " purchase " + amount.toPlainString() + " " + currency.getCurrencyCode());
    }
}

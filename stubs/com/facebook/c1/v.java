/*
 * Stand-in for the Facebook SDK's app-events logger, under the name the SDK code uses
 * (com.facebook.c1.v): f(Context) gives the logger, c(event) logs an event, e(amount, currency) a
 * purchase. It only writes what it was given to the log (tag FacebookStub).
 */
package com.facebook.c1;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class v {

    private final String packageName;

    private v(Context context) {
        packageName = context.getPackageName();
    }

    public static v f(Context context) {
        return new v(context);
    }

    public void c(String event) {
        Log.i("FacebookStub", packageName + " event " + event);
    }

    public void e(BigDecimal amount, Currency currency) {
        Log.i("FacebookStub", packageName + " purchase " + amount.toPlainString() + " " + currency.getCurrencyCode());
    }
}

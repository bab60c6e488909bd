/*
 * Stand-in for the Adjust SDK (attribution service, not rebuilt here): it writes each tracked
 * event, with its revenue and the session callback parameters, to the log (tag AdjustStub).
 */
package com.adjust.sdk;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Adjust {

    private static final Map<String, String> sessionCallbackParameters = new TreeMap<>();

    public static void addSessionCallbackParameter(String key, String value) {
        sessionCallbackParameters.put(key, value);
        Log.i("AdjustStub", "session parameter " + key + "=" + value);
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i("AdjustStub", "event " + event.eventToken + " revenue " + event.revenue + " " + event.currency
                + " session " + sessionCallbackParameters);
    }
}

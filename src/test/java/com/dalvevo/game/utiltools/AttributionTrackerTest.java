package com.dalvevo.game.utiltools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvevo.game.SdkTest;

import java.util.UUID;

import org.junit.Test;

public class AttributionTrackerTest extends SdkTest {

    @Test
    public void trackingReachesFacebookAndAdjust() {
        AttributionTracker tracker = AttributionTracker.init(activity);
        tracker.trackLogin(activity, "10001", "");
        tracker.trackRegistration(activity, "10001", "");
        tracker.trackUser(activity, "10001", "");
        tracker.trackPayment(activity, "google", "9.99", "USD");

        assertTrue(logged("event fb_mobile_complete_login"));
        assertTrue(logged("event fb_mobile_complete_registration"));
        assertTrue(logged("session parameter userId=10001"));
        assertTrue(logged("purchase 9.99 USD"));
        assertTrue(logged("event egame_pay revenue 9.99 USD"));
    }

    @Test
    public void deviceIdFallsBackToAUuidKeptInPrefs() {
        assertNull(AttributionTracker.getAttributionId(activity));

        String deviceId = sdk.getDeviceId(activity);

        assertEquals(deviceId, UUID.fromString(deviceId).toString());
        assertEquals(deviceId, sdk.getDeviceId(activity));
    }
}

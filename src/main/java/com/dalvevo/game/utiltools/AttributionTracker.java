/*
 * Sends login, registration, user and payment events to the Facebook app-event logger and to
 * Adjust. It also reads the Facebook attribution id and manifest meta-data for other classes. init
 * creates one shared instance and getInstance returns it; getInstance only builds one from the
 * Activity last passed to init, so init should run first. trackLogin takes its event name from
 * EgameSdk, and trackPayment takes the Adjust event token from the "payEvent" meta-data entry.
 */
package com.dalvevo.game.utiltools;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class AttributionTracker {
	/**
	 * This field is static, so both the constructor and init overwrite it. The most recent
	 * Activity wins, even after the instance exists.
	 */
	private static Activity activity;
	private static AttributionTracker instance = null;

	public AttributionTracker(Activity activity) {
		this.activity=activity;
	}

	public static AttributionTracker init(Activity activity) {
		// Set before the null check, so later init calls update the Activity but keep the first
		// instance.
		AttributionTracker.activity=activity;
		if (instance == null) {
			synchronized (AttributionTracker.class) {
				if (instance == null) {
					instance = new AttributionTracker(activity);
				}
			}
		}
		return instance;
	}

	public final static Uri attributionUri = Uri
			.parse("content://com.facebook.katana.provider.AttributionIdProvider");

	public static String queryAttributionId(
			final ContentResolver contentResolver) {
		String attributionId = null;
		// Build our projection
		final String columnName = "aid";
		final String[] projection = { columnName };

		final Cursor c = contentResolver.query(attributionUri, projection, null,
				null, null);
		// A null cursor or one with no rows leaves the id null. EgameSdk.getDeviceId reads null as
		// "no attribution id".
		if (c != null && c.moveToFirst()) {
			int columnIndex = c.getColumnIndex(columnName);
			attributionId = c.getString(columnIndex);
		}
		// The cursor is closed whether or not a row was read.
		if (c != null) {
			c.close();
		}

		return attributionId;
	}

	public static String getAttributionId(final Context context) {
		ContentResolver contentResolver = context.getContentResolver();
		return queryAttributionId(contentResolver);
	}


	public static String readMetaData(Context context, String key) {
		ApplicationInfo appInfo = null;
		String value = null;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// If the application has no meta-data bundle, this throws. The catch below then leaves
			// value null, just as a missing key would.
			value = appInfo.metaData.getString(key);

		} catch (Exception e) {

			e.printStackTrace();

		}

		return value;

	}

	public void trackLogin(Context context, String name, String method) {
		GameLog.logErrorTag("appflyer登录name=" + name);

		AppEventsLogger logger = AppEventsLogger.newLogger(context);
		// Logs the literal event "name", then the login event name configured on EgameSdk.
		logger.logEvent("name");
		logger.logEvent(EgameSdk.getInstance().fbLoginEvent);
	}


	public void trackUser(Context context, String userId, String method) {
		GameLog.logErrorTag("adjust用戶userId=" + userId);

		Adjust.addSessionCallbackParameter("userId", userId);
	}


	public void trackRegistration(Context context, String name, String method) {
		GameLog.logErrorTag("appflyer注册name=" + name);

		AppEventsLogger logger = AppEventsLogger.newLogger(context);
		logger.logEvent("fb_mobile_complete_registration");
	}

	public void trackPayment(Context context, String method,String money,String cointype) {
		GameLog.logErrorTag("payTrack===" + money);

		AppEventsLogger logger = AppEventsLogger.newLogger(context);

		Currency currency=Currency.getInstance("USD");
		// money must be a decimal string such as "4.99". Anything else throws
		// NumberFormatException here, before any Adjust event is sent. The purchase is always
		// recorded in USD, whatever cointype says.
		logger.logPurchase(new BigDecimal(money),currency);

		String payEvent=readMetaData(context,"payEvent");
		GameLog.debug("payEvent==="+payEvent);

		AdjustEvent event=new AdjustEvent(payEvent);
		Double amount=new Double(money);
		event.setRevenue(amount,"USD");
		Adjust.trackEvent(event);
	}




	/**
	 * Falls back to init with the stored Activity. If init never ran, that Activity is null and so
	 * is the one the new instance holds.
	 */
	public static AttributionTracker getInstance() {
		if (instance == null) {
			synchronized (AttributionTracker.class) {
				if (instance == null) {
					init(activity);
				}
			}
		}
		return instance;
	}


}

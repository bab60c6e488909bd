package com.dalvevo.game.utiltools;

import android.os.SystemClock;

public class ClickUtil {

	private static final long MIN_CLICK_INTERVAL = 500;

	private static long lastClickTime;

	/**
	 * 距上次點擊不足 MIN_CLICK_INTERVAL 毫秒時返回 true
	 */
	public static boolean isFastClick() {
		long now = SystemClock.elapsedRealtime();
		boolean fast = now - lastClickTime < MIN_CLICK_INTERVAL;
		lastClickTime = now;
		return fast;
	}
}

/*
 * Shows a long toast from any calling thread by posting it to the given Activity's UI thread.
 */
package com.dalvevo.game.utiltools;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtil {

	public void showToast(final  Activity context, final String msg) {

		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

			}
		});

	}
}

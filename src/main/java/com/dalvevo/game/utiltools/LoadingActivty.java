/*
 * Full-screen activity that shows a web page in a WebView. It takes the URL from the "loadUrl"
 * extra and a mode from the "title" extra. onCreate binds the layout's views, sets how the header
 * text view behaves, and then calls loadWebPage, which needs webView and url already set. EgameSdk
 * starts it with title "2" for its refund notice.
 */
package com.dalvevo.game.utiltools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

public class LoadingActivty extends Activity {

	private WebView webView;

	private String url;

	private TextView userServiceView;

	public void loadWebPage() {
		WebSettings setting = webView.getSettings();

		// Uses a fixed mobile browser user agent instead of the WebView default.
		setting.setUserAgentString("Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Mobile Safari/537.36");

		webView.loadUrl(url);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		//请求为全屏模式
	    requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		//设置内容界面
		setContentView(LayoutIds.user_dialog_privacy);
		webView = findViewById(ViewIds.load_view);
		userServiceView = findViewById(ViewIds.user_service);
		Intent intent = getIntent();
		url = intent.getStringExtra("loadUrl");
		String title = intent.getStringExtra("title");
		// Title "1" gets a label and closes on tap, and a missing title just closes on tap. Title
		// "2", or any other value, leaves the view without a click handler.
		if (title != null) {
			if (title.equals("1")) {

				userServiceView.setText(StringIds.float_buy);
				userServiceView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						finish();
					}
				});
			} else if (title.equals("2")) {

			}
		} else {
			userServiceView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}

		loadWebPage();

	}

}

/*
 * Central singleton of the SDK. It holds the game server's endpoint URLs, app credentials from
 * manifest meta-data, and the stored user and device ids, and it sends form posts for version
 * checks, red-point flags, order creation and role saving. init stores the Context and builds the
 * instance once. The constructor decrypts the built-in base URL, lets UGAME_URL replace it, and
 * only fills the endpoint URLs when UGAME_ID, FACEBOOK_APP_ID and UGAME_CLIENT_SECRET are all
 * present. Most requests carry a paramSign from SignUtil. Replies are JSON, where Status "1" means
 * success, and flags are written to the shared "login" preferences.
 */
package com.dalvevo.game.utiltools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.dalvevo.game.GooglePayHandler;
import com.dalvevo.game.callback.CancelCallback;
import com.dalvevo.game.callback.MessageCallback;
import com.dalvevo.game.callback.ObjectCallback;
import com.dalvevo.game.floatview.FloatView;
import com.dalvevo.game.service.FloatService;
import com.dalvevo.game.ui.WarnDialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import httpclient.HttpRequest;

public class EgameSdk {

	/**
	 * Replaced on every init call. getUserId, getDeviceId, saveUserId and getString2 all
	 * dereference it, so they throw NullPointerException if init has not run.
	 */
	public static Context appContext;

	/**
	 * Static but assigned in the constructor. The response handlers in queryRedPoint and
	 * saveRoleInfo write their flags through it.
	 */
	private static SharedPreferences prefs;

	private static EgameSdk instance;

	public String userLoginUrl;

	public String visitorLoginUrl;

	/**
	 * AttributionTracker.trackLogin reads this as the Facebook event name.
	 */
	public String fbLoginEvent="fb_mobile_complete_login";
	public String facebookLoginUrl;

	public String googlePayUrl;

	public String googlePayOrderUrl;

	public String saveRoleUrl;

	public String checkVersionUrl;

	public String showRedPointUrl;

	public String updateUserUrl;

	public String gameId;

	public String facebookAppId;

	public String clientSecret;

	public String privacyUrl;

	// Encrypted base URL, decrypted in the constructor
	public String gameUrl ="6KeApiwblNGPDQIbvHM1jPq/QsNL7mTdCYEPBiY/8Xuv0I0vwGoSQXSkMWwSbiRW";
	 //用户支付的监听

	 public ObjectCallback listener;

	private EgameSdk(Context context) {
		// With a null context every URL and credential stays null, yet init still stores this
		// instance.
		if (context==null){

			return;
		}
		this.prefs=context.getSharedPreferences("login", context.MODE_PRIVATE);

        // Decrypted before the meta-data is read, so UGAME_URL can replace it. A decryption
        // failure leaves an empty string.
        gameUrl=decryptString(gameUrl);
		GameLog.debug("UgameUtil init＝＝＝＝＝＝＝＝＝＝＝");
		gameId = readMetaData(context, "UGAME_ID");
		facebookAppId = readMetaData(context, "FACEBOOK_APP_ID");
		clientSecret = readMetaData(context, "UGAME_CLIENT_SECRET");
		// A UGAME_URL meta-data value, when set, is the game server's base URL.
		String baseUrl = readMetaData(context, "UGAME_URL");
		if (baseUrl != null) {
			gameUrl = baseUrl;
		}
		GameLog.logErrorTag("UgameUtil,UGAMURL=" + gameUrl);
		GameLog.logErrorTag("UgameUtil,GAME_ID=" + gameId);
		GameLog.logErrorTag("UgameUtil,FBAPP_ID=" + facebookAppId);
		ToastUtil toastUtil=new ToastUtil();
		// Each missing value shows a toast and returns early, leaving every endpoint URL null. The
		// toast cast needs the context to be an Activity.
		if (gameId == null) {
			toastUtil.showToast((Activity) context,"游戏ID不能为空");
			return;
		}

		if (facebookAppId == null) {
			toastUtil.showToast((Activity) context,"Facebook ID 不能为空");
			return;
		}

		if (clientSecret == null) {
			toastUtil.showToast((Activity) context,"客户端的key不能为空");
			return;
		}
		// Each endpoint is the base URL with "EgameApi.php?a=<action>" appended, so gameUrl must
		// end with a path separator.
		userLoginUrl = gameUrl + "EgameApi.php?a=userLogin";
		visitorLoginUrl=gameUrl + "EgameApi.php?a=vistorLogin";
		facebookLoginUrl = gameUrl + "EgameApi.php?a=facebookLogin";
		googlePayUrl = gameUrl + "EgameApi.php?a=new_google_pay";
		googlePayOrderUrl = gameUrl + "EgameApi.php?a=google_pay_order";
		saveRoleUrl = gameUrl + "EgameApi.php?a=saveRoleInfo";
		checkVersionUrl = gameUrl + "EgameApi.php?a=checkVersion";
		showRedPointUrl = gameUrl + "EgameApi.php?a=showRedPoint";
		updateUserUrl = gameUrl + "EgameApi.php?a=updateUser";
		privacyUrl =gameUrl + "EgameApi.php?a=getPrivacy";

	}

	 private EgameSdk() {
	 }

    /**
     * Builds a new AesCipher on each call. Any failure is printed and gives an empty string.
     */
    public String encryptString(String text) {

       String encrypted="";
	    try {
		    AesCipher aesCipher = new AesCipher();
		    encrypted = aesCipher.encrypt(text);
	    }catch (Exception e){
           
		    e.printStackTrace();
	    }
	    return encrypted;
	}

	/**
	 * Only drops the reference. The next init builds a fresh instance and reads the meta-data
	 * again.
	 */
	public void clearInstance() {
		instance = null;


	}

     public String decryptString(String encrypted) {

		String text="";
		try {
			AesCipher aesCipher = new AesCipher();
			text = aesCipher.decrypt(encrypted);
		}catch (Exception e){

			e.printStackTrace();
		}
		return text;
	}



	public String getUserId() {
		SharedPreferences preferences = appContext.getSharedPreferences("login",
				appContext.MODE_PRIVATE);
		return preferences.getString("userId", "");
	}

	/**
	 * The id is made once and then reused from the "login" preferences. It is the Facebook
	 * attribution id when the provider returns one, otherwise a random UUID.
	 */
	public String getDeviceId(final  Activity context) {
        SharedPreferences sharedPreferences=appContext.getSharedPreferences("login",appContext.MODE_PRIVATE);
		String savedId=sharedPreferences.getString("DeviceId","");

		String value="";
		if(TextUtils.isEmpty(savedId)) {
			String attributionId = AttributionTracker.getAttributionId(context);
			UUID uuid = UUID.randomUUID();

			if (attributionId == null) {
				value = uuid.toString();
			} else {
				value = attributionId;
			}
            // commit writes synchronously, so the stored id is in place before it is returned.
            sharedPreferences.edit().putString("DeviceId",value).commit();
		}else{

			value=savedId;
		}
		return value;
	}

	/**
	 * 获得版本号
	 */
	public static String getVersionName(Context context){
		try {
			PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_SIGNATURES);
			return packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

/**
 * If no instance exists, this calls init with appContext. Before any init that is null, which
 * yields an instance with no URLs or credentials.
 */
public static EgameSdk getInstance() {
		
		if (instance == null) {
			
			synchronized (EgameSdk.class) {
				
				if (instance == null) {

				init(appContext);

				}
			}
		}
	
		return instance;
	}

public static EgameSdk init(Context context) {

	// appContext changes on every call, but the instance is built only from the first context
	// given.
	appContext=context;

	if (instance == null) {

		synchronized (EgameSdk.class) {
			if (instance == null) {
				instance = new EgameSdk(context);
			}
		}
	}
	return instance;
}

public static String readMetaData(Context context, String key) {
		ApplicationInfo appInfo = null;
		String value = null;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Returns null when the key or the whole meta-data bundle is missing, because the
			// exception is caught below.
			value = appInfo.metaData.getString(key);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

public void checkVersion(final  Activity activity, final CancelCallback callback) {
	Map<String, String> params = new HashMap<>();
	params.put("gameId", gameId);
	params.put("version",getVersionName(activity));
	params.put("packname",activity.getPackageName());
	params.put("deviceId", getDeviceId(activity));
	// The signature covers the four values above. paramSign is added only afterwards, so it never
	// enters its own input.
	params.put("paramSign", SignUtil.sign(params, clientSecret));
	HttpClient.post(checkVersionUrl, params, new HttpCallback() {

		@Override
		public void onSuccess(String result, int statusCode) {
			GameLog.debug("update res" + result);
			// onCancel runs first on both success and failure, so the caller resumes whatever the
			// server replies.
			callback.onCancel();

			try {
				JSONObject resultObj = new JSONObject(result);
				String status = resultObj.getString("Status");
				if (status.equals("1")) {
					String code = resultObj.getString("Code");
					String message = resultObj.getString("message");
					String btnOk = resultObj.getString("btnOk");
					String btnCancel = resultObj.getString("cancelBtn");
					String packname = resultObj.getString("packname");
					WarnDialog warn = new WarnDialog(activity);
					// Code "100" shows the forced-update dialog and "101" the optional one. Any
					// other code shows nothing.
					if (code.equals("100")) {
						warn.showForceDialog(message,btnOk,btnCancel,packname);
					} else if (code.equals("101")) {
						warn.showDialog(message,btnOk,btnCancel,packname);
					}

				}

			} catch (JSONException e) {
				// A missing key such as btnOk also raises JSONException, so it lands here with a
				// toast.
				ToastUtil toastUtil=new ToastUtil();
				toastUtil.showToast(activity,"json error"+e.getMessage());
			}
		}

		@Override
		public void onFailure(final HttpRequest request, final Exception exception, int responseCode) {
			callback.onCancel();

		}

	});
}
	public void printKeyHash(Context context) {
		Signature[] signatures;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_SIGNATURES);
			signatures = packageInfo.signatures;
			for (Signature signature : signatures) {
				// "SHA" selects SHA-1. Each signing certificate's digest is logged in Base64, and
				// lookup failures are ignored silently.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				GameLog.debug("KeyHash:" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e1) {
		} catch (NoSuchAlgorithmException e) {

		}
	}


	/*** 查询红点接口
	 */
	public void queryRedPoint(final MessageCallback callback) {
		// Unlike the other requests, this one sends no paramSign.
		Map<String, String> params = new HashMap<>();
		params.put("gameId", gameId);
		params.put("userId", getUserId());

		HttpClient.post(showRedPointUrl, params, new HttpCallback() {
			@Override
			public void onSuccess(String result, int code) {
				GameLog.logErrorTag("显示红点接口===" + result);
				try {
					JSONObject resultObj = new JSONObject(result);
					if ("1".equals(resultObj.getString("Status"))) {
						String logoflag = resultObj.getString("logoflag");
						String cusflag = resultObj.getString("cusflag");
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("logoflag", logoflag);
						editor.putString("cusflag", cusflag);
						editor.commit();
					}
					// Reports "1" whenever the reply parses, even if Status is not "1". It reports
					// "0" only on a parse error or a network failure.
					callback.onMessage("1");
				} catch (JSONException e) {
					e.printStackTrace();
					callback.onMessage("0");
				}
			}

			@Override
			public void onFailure(HttpRequest request, Exception exception, int responseCode) {
				callback.onMessage("0");

			}
		});
	}
	public String getString2(int id) {
		return appContext.getResources().getString(id);
	}


	/**
	 * Tries the Play Store app first. If starting it throws, this opens the web listing and
	 * returns false, so false means the fallback ran. An exception from the fallback is not
	 * caught.
	 */
	public boolean  openMarket(Context mActivity, String packageName) {
		Uri uri = Uri.parse("market://details?id=" + packageName);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.setPackage("com.android.vending");
		try {
			mActivity.startActivity(goToMarket);
			return true;
		}  catch (Exception e) {
			GameLog.warn(e.getMessage());
			mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));

			return false;
		}
	}

	/**
	 * Asks the server to create an order, then starts billing for the SKU the server returns. The
	 * gameId and URL come from getInstance() rather than from this.
	 */
	public void  payOrder(final GooglePayHandler googlePay, final Activity mActivity, String userId, String roleId, String serverId, final String cpOrderId, String coinType, final String sku) {
		Map<String, String> params = new HashMap<>();
		params.put("userId", userId);
		params.put("roleId", roleId);
		params.put("serverId", serverId);
		params.put("cpOrderId", cpOrderId);
		params.put("cText", coinType);
		params.put("sku", sku);
		params.put("version",getVersionName(mActivity));
		params.put("gameId", getInstance().gameId);
		params.put("paramSign", SignUtil.sign(params, clientSecret));
		HttpClient.post(getInstance().googlePayOrderUrl, params, new HttpCallback() {
			@Override
			public void onSuccess(String result, int code) {
				GameLog.debug("下单支付结果======" + result);
				try {
					JSONObject resultObj = new JSONObject(result);
					if ("1".equals(resultObj.getString("Status"))) {
						String goodsId = resultObj.getString("sdkSku");
						String payCode= resultObj.getString("Code");
						// Code "100", and any code other than "400", starts Google billing with
						// the server's sdkSku. Code "400" instead opens the decrypted url in a
						// viewer.
						if (payCode.equals("100")) {
							GameLog.debug("發起google支付1" + cpOrderId);
							googlePay.startGooglePay(mActivity, cpOrderId, goodsId);
						}else if(payCode.equals("400")){
							String url = resultObj.getString("url");
							 // The url arrives as Base64 AES text under the same fixed key as
							 // gameUrl. A decryption failure gives an empty string.
							 url=decryptString( url);
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							Uri content_url = Uri.parse(url);
							intent.setData(content_url);
							mActivity.startActivity(intent);
						}else{
							GameLog.debug("發起google支付2" + cpOrderId);
							googlePay.startGooglePay(mActivity, cpOrderId, goodsId);
						}


					} else {
						String msg = resultObj.getString("msg");
						ToastUtil toastUtil = new ToastUtil();
						toastUtil.showToast(mActivity, msg);
					}
				} catch (JSONException e) {
					ToastUtil toastUtil = new ToastUtil();
					toastUtil.showToast(mActivity, e.getMessage());
				}
			}

			@Override
			public void onFailure(HttpRequest request, Exception exception, int responseCode) {

				// A network failure is only logged, and the caller gets no further signal.
				GameLog.debug("网络错误");

			}
		});
	}
     //获取支付的接口

         public void setPayListener(Context context,ObjectCallback callback) {
			 // Stores the callback and at once hands it a new GooglePayHandler for this context,
			 // which must be an Activity.
			 listener=callback;
			 GooglePayHandler googlePayHandler = new GooglePayHandler((Activity) context);
			 listener.onData(googlePayHandler);
		 }

           public void saveUserId(String id){

	// Written with commit under the same "userId" key that getUserId reads.
	appContext.getSharedPreferences("login",appContext.MODE_PRIVATE).edit().putString("userId",id).commit();

           }
  //保存roleinfo
            public void saveRoleInfo(String serverId, String roleId, final FloatService service, final  FloatView floatView){

	Map<String, String> params = new HashMap<>();
	params.put("gameId", gameId);
	params.put("userId", getUserId());
	params.put("roleId", roleId);
	params.put("serverId", serverId);
	params.put("paramSign", SignUtil.sign(params, clientSecret));
	HttpClient.post(getInstance().saveRoleUrl, params, new HttpCallback() {
		@Override
		public void onSuccess(String result, int code) {
			GameLog.logErrorTag("saveRoleInfo result=====" + result);
			try {
				JSONObject resultObj = new JSONObject(result);
				if ("1".equals(resultObj.getString("Status"))) {
					String logoflag = resultObj.getString("logoflag");
					String cusflag = resultObj.getString("cusflag");
					String isRefund = resultObj.getString("isRefund");
					String cusBase   =resultObj.getString("cusBase");
					SharedPreferences.Editor editor = prefs.edit();
					// floatStatus goes back to "0" on each successful save.
					editor.putString("floatStatus", "0");
					editor.putString("logoflag", logoflag);
					editor.putString("cusflag",cusflag);
					editor.putString("cusBase",cusBase);
					editor.commit();
					// service is used only when floatView is non-null, so a null floatView skips
					// attaching it.
					if(floatView!=null){
						service.setView(floatView);
					}

					// When isRefund is "1", cusBase is decrypted and opened in LoadingActivty with
					// title "2" after a toast. appContext must be an Activity for the toast cast,
					// and the encrypted value is what stays in prefs.
					if ("1".equals(isRefund)) {
						cusBase=EgameSdk.getInstance().decryptString(cusBase);
						ToastUtil toastUtil=new ToastUtil();
						toastUtil.showToast((Activity) appContext,"系統檢測到您有退款行為,請聯繫客服");
						Intent intent=new Intent(appContext, LoadingActivty.class);
						intent.putExtra("loadUrl",cusBase);
						intent.putExtra("title","2");
						appContext.startActivity(intent);
                   }
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		@Override
		public void onFailure(HttpRequest request, Exception exception, int responseCode) {

		}
	});
}




}

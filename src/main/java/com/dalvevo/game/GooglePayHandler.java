package com.dalvevo.game;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.dalvevo.game.utiltools.EgameSdk;
import com.dalvevo.game.utiltools.GameLog;
import com.dalvevo.game.utiltools.HttpCallback;
import com.dalvevo.game.utiltools.HttpClient;
import com.dalvevo.game.utiltools.SignUtil;
import com.dalvevo.game.utiltools.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import httpclient.HttpRequest;

/**
 * Google Play 支付：發起購買，把購買結果提交給遊戲服務器，服務器確認後消耗商品
 */
public class GooglePayHandler implements PurchasesUpdatedListener {

	private Activity activity;

	private BillingClient billingClient;

	private String cpOrderId;

	private ToastUtil toast = new ToastUtil();

	public GooglePayHandler(Activity activity) {
		this.activity = activity;
		billingClient = BillingClient.newBuilder(activity).setListener(this).build();
	}

	public void startGooglePay(final Activity activity, final String cpOrderId, final String sku) {
		this.activity = activity;
		this.cpOrderId = cpOrderId;
		billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(int responseCode) {
				if (responseCode != BillingClient.BillingResponse.OK) {
					toast.showToast(activity, "Google Play 連接失敗:" + responseCode);
					return;
				}
				BillingFlowParams params = BillingFlowParams.newBuilder()
						.setSku(sku)
						.setType(BillingClient.SkuType.INAPP)
						.setAccountId(cpOrderId)
						.build();
				billingClient.launchBillingFlow(activity, params);
			}

			@Override
			public void onBillingServiceDisconnected() {
				GameLog.warn("Google Play 連接已斷開");
			}
		});
	}

	@Override
	public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
		if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
			for (Purchase purchase : purchases) {
				postPurchase(purchase);
			}
		} else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
			GameLog.debug("用戶取消支付 " + cpOrderId);
		} else {
			toast.showToast(activity, "支付失敗:" + responseCode);
		}
	}

	/** 把購買結果提交給遊戲服務器，成功後消耗商品 */
	private void postPurchase(final Purchase purchase) {
		EgameSdk sdk = EgameSdk.getInstance();
		Map<String, String> params = new HashMap<>();
		params.put("gameId", sdk.gameId);
		params.put("userId", sdk.getUserId());
		params.put("cpOrderId", cpOrderId);
		params.put("orderId", purchase.getOrderId());
		params.put("sku", purchase.getSku());
		params.put("purchaseToken", purchase.getPurchaseToken());
		params.put("paramSign", SignUtil.sign(params, sdk.clientSecret));
		HttpClient.post(sdk.googlePayUrl, params, new HttpCallback() {
			@Override
			public void onSuccess(String result, int code) {
				GameLog.debug("google支付結果======" + result);
				try {
					JSONObject resultObj = new JSONObject(result);
					if ("1".equals(resultObj.getString("Status"))) {
						billingClient.consumeAsync(purchase.getPurchaseToken(), new ConsumeResponseListener() {
							@Override
							public void onConsumeResponse(int responseCode, String purchaseToken) {
								GameLog.debug("消耗商品結果=" + responseCode);
							}
						});
					} else {
						toast.showToast(activity, resultObj.getString("msg"));
					}
				} catch (JSONException e) {
					toast.showToast(activity, e.getMessage());
				}
			}

			@Override
			public void onFailure(HttpRequest request, Exception exception, int code) {
				toast.showToast(activity, "网络错误");
			}
		});
	}
}

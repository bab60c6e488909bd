/*
 * Builds and shows a non-cancelable full-screen login dialog offering account, guest and Facebook
 * sign-in, plus a link that fetches and opens a privacy page. Each login route posts a map of
 * fields signed by SignUtil with the client secret to an EgameSdk endpoint. A reply with Status
 * "1" yields a Sdkuid that is saved, passed to listener.onError and reported to
 * AttributionTracker, and the dialog closes; any other status toasts the server's msg. Facebook
 * sign-in first gets a token_for_business from the Graph API and then posts it through
 * handleFbToken, while account login also stores the name and password in the "login" preferences
 * that fillSavedAccount reads back.
 */
package com.dalvevo.game.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.StyleIds;
import app.res.ViewIds;
import com.dalvevo.game.SdkCore;
import com.dalvevo.game.callback.ErrorCallback;
import com.dalvevo.game.utiltools.AttributionTracker;
import com.dalvevo.game.utiltools.ClickUtil;
import com.dalvevo.game.utiltools.EgameSdk;
import com.dalvevo.game.utiltools.GameLog;
import com.dalvevo.game.utiltools.HttpCallback;
import com.dalvevo.game.utiltools.HttpClient;
import com.dalvevo.game.utiltools.LoadingActivty;
import com.dalvevo.game.utiltools.SignUtil;
import com.dalvevo.game.utiltools.ToastUtil;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import httpclient.HttpRequest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDialog {
    public Button loginButton, fbLoginButton, visitorButton,serviceButton;
    public EditText userNameInput;
    public EditText pwdInput;
    public CheckBox agreeBox;
    public Dialog dialog;
    public Activity activity;
    public ErrorCallback listener;
    public ToastUtil toast;
    /**
     * Copied from EgameSdk at construction; appKey holds the client secret used as the key for
     * each signed request map.
     */
    public String gameId, appKey;

    /**
     * Reads gameId and the secret before initDialog, so both are set before any button can fire;
     * the dialog is already showing when the constructor returns.
     */
    public LoginDialog(Activity activity, ErrorCallback listener) {

        this.activity = activity;
        this.listener = listener;

        toast = new ToastUtil();
        this.gameId = EgameSdk.getInstance().gameId;
        this.appKey = EgameSdk.getInstance().clientSecret;
        initDialog();
    }

    /**
     * Expects the Graph API response body as JSON and sends its token_for_business field with
     * gameId to facebookLoginUrl; a body that is not JSON or lacks that field only prints a stack
     * trace and sends nothing.
     */
    private void handleFbToken(String token) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("gameId", this.gameId);
        try {
            JSONObject tokenObj = new JSONObject(token);
            String tokenValue = tokenObj.getString("token_for_business");
            params.put("token", tokenValue);
            // The signature covers only gameId and token; paramSign is added afterwards, so it is
            // not part of its own input.
            String sign = SignUtil.sign(params, this.appKey);
            params.put("paramSign", sign);
            HttpClient.post(EgameSdk.getInstance().facebookLoginUrl, params, new HttpCallback() {
                @Override
                public void onSuccess(String result, int statusCode) {
                    GameLog.info("关联Facebook返回结果： " + result);
                    // A null body is dropped without any message, leaving the dialog as it is.
                    if (result == null) {
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject(result);
                        String status = object.getString("Status");
                        // Only the exact string "1" counts as success; a missing Status, Sdkuid or
                        // msg raises JSONException, which is only printed here.
                        if (status.equals("1")) {
                            String userId = object.getString("Sdkuid");
                            EgameSdk.getInstance().saveUserId(userId);
                            listener.onError(userId);
                            AttributionTracker.getInstance().trackLogin(activity, userId, "");
                            AttributionTracker.getInstance().trackUser(activity, userId, "");
                            dialog.dismiss();
                        } else {
                            String msg = object.getString("msg");
                            toast.showToast(activity, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Network failures produce no toast or log, so the user gets no feedback on this
                // path.
                @Override
                public void onFailure(HttpRequest request, Exception exception, int statusCode) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * facebook登入
     * 步骤 1，调用系统的登入接口登入拿到一个token字符串
     * 2. 调用登入接口接收到token_for_business 字串才是这款游戏的用户token而不是fb的token
     */

    public void loginFacebook() {
        // A present, unexpired token skips the native login and goes straight to the Graph API
        // lookup; otherwise the SDK login runs and its success callback calls loginFacebookToken
        // for the same lookup.
        if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired()) { //已经登入过
            // The access token travels in the query string, so only a masked placeholder is logged
            // on the next line.
            String facebookUrl = "https://graph.facebook.com/me?fields=token_for_business&access_token=" + AccessToken.getCurrentAccessToken().getToken();
            GameLog.verbose("access_token=***");
            HttpClient.get(facebookUrl, new HttpCallback() {
                @Override
                public void onSuccess(String result, int code) {
                    GameLog.debug("fb登录的response=" + result);
                    handleFbToken(result);
                }

                @Override
                public void onFailure(HttpRequest request, Exception exception, int code) {
                    GameLog.debug("facebook第二次登录 onError,exception" + exception);
                }
            });
            //拿token_for_business

        } else {

            // Asks for email and public_profile; the callback that handles the outcome is
            // registered on SdkCore.callbackManager just below.
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email", "public_profile"));  //调用原生fb登入
            GameLog.debug("注册facebook callback");
            LoginManager.getInstance().registerCallback(SdkCore.callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onCancel() {
                    GameLog.verbose("facebook login cancel");
                }

                @Override
                public void onError(FacebookException exception) {
                    // Errors reach the user as a toast of the exception message, while a cancel is
                    // only logged.
                    GameLog.verbose("facebook login error" + exception);
                    ToastUtil toastUtil = new ToastUtil();
                    toastUtil.showToast(activity, exception.getMessage());
                }

                @Override
                public void onSuccess(LoginResult loginResult) {
                    loginFacebookToken();//登入成功后接口请求/接收token_for_business 户token字符串
                }


            });
        }
    }

    /**
     * Posts only gameId, with no paramSign, to privacyUrl, decrypts the reply's url field through
     * EgameSdk and opens it in LoadingActivty under the "loadUrl" extra. A null body or bad JSON
     * ends with at most a log line, and network failures are ignored.
     */
    public void openPrivacy() {
       Map<String,String>param = new HashMap<String,String>();
       param.put("gameId",EgameSdk.getInstance().gameId);
        HttpClient.post(EgameSdk.getInstance().privacyUrl, param, new HttpCallback() {
            @Override
            public void onSuccess(String result, int statusCode) {
                GameLog.debug(result);
                if (result == null) return;
                try{
                    JSONObject obj = new JSONObject(result);
                    String url =  EgameSdk.getInstance().decryptString(obj.getString("url"));
                    Intent intent = new Intent(activity,LoadingActivty.class);
                    intent.putExtra("loadUrl",url);
                    activity.startActivity(intent);
                }catch (JSONException e){
                    GameLog.debug("prrvacy" + e.getMessage());
                }
            }

            @Override
            public void onFailure(HttpRequest request, Exception exception, int statusCode) {

            }
        });
    }


    /**
     * Inflates the layout, binds the views, wires the click handlers and shows the dialog; it runs
     * once, from the constructor.
     */
    public void initDialog() {
        dialog = new Dialog(activity, StyleIds.Dialog_Fullscreen);
        dialog.getWindow().getAttributes().windowAnimations = StyleIds.dialogAnim;
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Window features must be requested before setContentView, since Android throws if they
        // are requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.lz_tt_login);

        //绑定控件
        fbLoginButton = dialog.findViewById(ViewIds.btn_fb_login);
        visitorButton = dialog.findViewById(ViewIds.btn_vistor_login);
        userNameInput = dialog.findViewById(ViewIds.edt_general_name);
        pwdInput = dialog.findViewById(ViewIds.edt_psw);
        serviceButton = dialog.findViewById(ViewIds.btn_log_user_service);
        // Must run after userNameInput and pwdInput are bound, because it writes into both.
        this.fillSavedAccount();
        loginButton = dialog.findViewById(ViewIds.btn_login);
        agreeBox = dialog.findViewById(ViewIds.reg_service);

        //点击事件
        serviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPrivacy();
            }
        });


        fbLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap for which ClickUtil.isFastClick() returns true is ignored and starts no
                // request.
                if (ClickUtil.isFastClick()) return;
                loginFacebook();
            }
        });

        visitorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) return;
                guestLogin();
            }
        });


        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) return;
                // Only account login is gated on the agreement box; the Facebook and guest buttons
                // go ahead without it.
                if (!agreeBox.isChecked()) {
                    toast.showToast(activity, "請同意用戶協議");
                    return;
                }

                loginWithAccount();
            }
        });
        // Back presses and outside taps cannot close the dialog; it is dismissed only from the
        // response handlers of the login routes.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Prefills from the same "login" preferences that saveAccount writes. A saved name shorter
     * than 4 characters or a decrypted password shorter than 6 is left out, matching
     * loginWithAccount's minimums; a stored name "abc", for example, leaves the name field empty.
     */
    public void fillSavedAccount() {
        SharedPreferences sp = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
        String username = sp.getString("userName", "");
        String pwd = EgameSdk.getInstance().decryptString(sp.getString("userPwd", ""));
        if (username.length() >= 4) {
            userNameInput.setText(username);
        }
        if (pwd.length() >= 6) {
            pwdInput.setText(pwd);
        }

    }


    //用当前的fb令牌请求token_for_business
    public void loginFacebookToken() {
        // Reads the current token without a null check, so it relies on being reached from the
        // login success callback. On any reply the dialog is dismissed before handleFbToken parses
        // it, so an error status is toasted after the dialog has closed.
        String facebookUrl = "https://graph.facebook.com/me?fields=token_for_business&access_token=" + AccessToken.getCurrentAccessToken().getToken();
        GameLog.verbose("LOin-loin4fb-facebookUrl***");
        HttpClient.get(facebookUrl, new HttpCallback() {
            @Override
            public void onSuccess(String result, int code) {
                GameLog.debug("LogDialog->loginfb,返回=" + result);
                dialog.dismiss();
                handleFbToken(result);
            }

            @Override
            public void onFailure(HttpRequest request, Exception exception, int code) {

            }
        });
    }

    /**
     * Validates the trimmed input, then posts gameId, userName and the encrypted password,
     * together with their signature, to userLoginUrl.
     */
    public void loginWithAccount() {
        final Map<String, String> param = new HashMap<String, String>();
        param.put("gameId", this.gameId);
        final String userName = userNameInput.getText().toString().trim();
        final String pwd = pwdInput.getText().toString().trim();
        // Both bounds are inclusive: a name of 4 to 16 and a password of 6 to 16 characters pass,
        // so "bob" (3) or a 17-character password is rejected with a localized tip and no request
        // is sent.
        if (userName.length() < 4 || userName.length() > 16) {
            ToastUtil toastUtil = new ToastUtil();
            String ret = EgameSdk.getInstance().getString2(StringIds.user_input_username_tips);
            toastUtil.showToast(activity, ret);
            return;
        }
        if (pwd.length() < 6 || pwd.length() > 16) {
            ToastUtil toastUtil = new ToastUtil();
            String ret = EgameSdk.getInstance().getString2(StringIds.user_input_pwd_tips);
            toastUtil.showToast(activity, ret);
            return;
        }
        String encryptPwd = EgameSdk.getInstance().encryptString(pwd);
        param.put("userName", userName);
        param.put("pwd", encryptPwd);
        // Signed once all three fields are in the map and before paramSign itself is added.
        String paramSign = SignUtil.sign(param, this.appKey);
        param.put("paramSign", paramSign);

        HttpClient.post(EgameSdk.getInstance().userLoginUrl, param, new HttpCallback() {
            @Override
            public void onSuccess(String result, int statusCode) {
                GameLog.verbose("result===" + result);
                if (result == null) return;

                try {
                    JSONObject o = new JSONObject(result);
                    String status = o.getString("Status");
                    if (status.equals("1")) {
                        String userId = o.getString("Sdkuid");
                        // Same success handling as the other routes, plus saveAccount with the
                        // plain password, which saveAccount encrypts before storing.
                        listener.onError(userId);
                        EgameSdk.getInstance().saveUserId(userId);
                        AttributionTracker.getInstance().trackLogin(activity, userId, "");
                        AttributionTracker.getInstance().trackUser(activity, userId, "");
                        saveAccount(userName, pwd);
                        dialog.dismiss();
                    } else {
                        String msg = o.getString("msg");
                        toast.showToast(activity, msg);
                    }
                } catch (JSONException e) {
                    toast.showToast(activity, e.getMessage());
                }
            }

            @Override
            public void onFailure(HttpRequest request, Exception exception, int statusCode) {
                // Parse and network errors are toasted with the exception message, whereas the
                // Facebook path only prints them.
                toast.showToast(activity, exception.getMessage());
            }
        });


    }

    /**
     * Writes the keys that fillSavedAccount and UserDataGameActvity read; commit() writes
     * synchronously, so the values are stored before the dialog is dismissed.
     */
    public void saveAccount(String userName, String pwd) {
        SharedPreferences sp = activity.getSharedPreferences("login", activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userName", userName);
        editor.putString("userPwd", EgameSdk.getInstance().encryptString(pwd));
        editor.commit();
    }

    /**
     * Signs in by device id alone. An empty id from EgameSdk.getDeviceId stops with a "network
     * error" toast; otherwise gameId and deviceId are signed and posted to visitorLoginUrl.
     */
    public void guestLogin() {
        final String deviceId = EgameSdk.getInstance().getDeviceId(activity);
        if ("".equals(deviceId)) {
            toast.showToast(activity, "network error");
            return;
        }
        final Map<String, String> param = new HashMap<String, String>();
        param.put("gameId", this.gameId);
        param.put("deviceId", deviceId);
        final String paramSign = SignUtil.sign(param, this.appKey);
        param.put("paramSign", paramSign);
        HttpClient.post(EgameSdk.getInstance().visitorLoginUrl, param, new HttpCallback() {
            @Override
            public void onSuccess(String result, int statusCode) {
                if (result == null) return;
                try {
                    JSONObject o = new JSONObject(result);
                    String status = o.getString("Status");
                    if (status.equals("1")) {
                        String userId = o.getString("Sdkuid");
                        listener.onError(userId);
                        EgameSdk.getInstance().saveUserId(userId);
                        AttributionTracker.getInstance().trackLogin(activity, userId, "");
                        AttributionTracker.getInstance().trackUser(activity, userId, "");
                        // A guest success shows an extra notice toast and writes nothing to the
                        // "login" preferences, so fillSavedAccount has nothing new to prefill.
                        toast.showToast(activity, "您當前是遊客登入,為您的賬號安全,請前往個人中心設置賬號和密碼避免賬號丟失");
                        dialog.dismiss();
                    } else {
                        String msg = o.getString("msg");
                        toast.showToast(activity, msg);
                    }
                } catch (JSONException e) {
                    toast.showToast(activity, e.getMessage());
                }
            }

            @Override
            public void onFailure(HttpRequest request, Exception exception, int statusCode) {
                toast.showToast(activity, exception.getMessage());
            }
        });


    }


}

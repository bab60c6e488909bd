/*
 * Shows the signed-in user's id with the name and password saved in the "login" preferences and
 * lets the user submit a new name and password for that id. submitUserData validates the trimmed
 * fields, encrypts the password, signs the map with the client secret and posts it to
 * updateUserUrl. On Status "1", bindAccount writes the pair back to the same preferences that
 * LoginDialog prefills from, and tapping the title closes the activity.
 */
package com.dalvevo.game.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import com.dalvevo.game.utiltools.EgameSdk;
import com.dalvevo.game.utiltools.GameLog;
import com.dalvevo.game.utiltools.HttpCallback;
import com.dalvevo.game.utiltools.HttpClient;
import com.dalvevo.game.utiltools.SignUtil;
import com.dalvevo.game.utiltools.ToastUtil;

import httpclient.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDataGameActvity extends Activity {
    public TextView usernameText;
    public TextView pwdText;
    public TextView userIdText;
    public TextView titleText;
    public Button saveButton;

    /**
     * Needs the layout set by onCreate first, since every findViewById here searches it.
     */
    public void initViews() {
        saveButton = findViewById(ViewIds.btn_login);
        userIdText = findViewById(ViewIds.show_userId);
        usernameText = findViewById(ViewIds.username);
        pwdText = findViewById(ViewIds.user_pwd);
        titleText = findViewById(ViewIds.user_title);
        //get data
        String userId = EgameSdk.getInstance().getUserId();
        SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        String spUsername = sp.getString("userName", "");
        // The stored password goes through decryptString before display; a name or password
        // outside 4 to 16 characters is left blank.
        String spPwd = EgameSdk.getInstance().decryptString(sp.getString("userPwd", ""));

        userIdText.setText(userId);
        //限制用户名长度
        if (spUsername.length() >= 4 && spUsername.length() <= 16) {
            usernameText.setText(spUsername);
        }
        //限制密码长度
        if (spPwd.length() >= 4 && spPwd.length() <= 16) {
            pwdText.setText(spPwd);
        }
        titleText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitUserData();
            }
        });
    }

    /**
     * Both fields must be 4 to 16 characters after trimming; the password minimum here is 4, while
     * LoginDialog's account login requires 6.
     */
    public void submitUserData(){

        final String userId = EgameSdk.getInstance().getUserId();
        final String userName = usernameText.getText().toString().trim();
        final String pwd = pwdText.getText().toString().trim();
        ToastUtil toastUtil = new ToastUtil();
        if (userName.length() < 4 || userName.length() > 16) {
            toastUtil.showToast(this, EgameSdk.getInstance().getString2(StringIds.user_input_username_tips));
            return;
        }
        if (pwd.length() < 4 || pwd.length() > 16) {
            toastUtil.showToast(this, EgameSdk.getInstance().getString2(StringIds.user_input_pwd_tips));
            return;
        }
        Map<String, String> param = new HashMap<String, String>();
        //加密
        String encryptPwd = EgameSdk.getInstance().encryptString(pwd);
        param.put("userName",userName);
        param.put("pwd",encryptPwd);
        param.put("userId", userId);
        param.put("gameId", EgameSdk.getInstance().gameId);
        // The signature covers userName, pwd, userId and gameId and is computed before paramSign
        // joins the map.
        String paramSign = SignUtil.sign(param, EgameSdk.getInstance().clientSecret);
        param.put("paramSign", paramSign);
        final ToastUtil toast = new ToastUtil();
        HttpClient.post(EgameSdk.getInstance().updateUserUrl, param, new HttpCallback() {
            @Override
            public void onSuccess(String result, int statusCode) {
                GameLog.verbose("save---"+result);
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("Status");
                    // msg is read before the status check, so a reply without msg falls into the
                    // catch and shows "save error" even when Status is "1".
                    String msg = object.getString("msg");
                    if (status.equals("1")) {
                        toast.showToast(UserDataGameActvity.this, msg);
                        // The plain password is passed on, and bindAccount encrypts it before
                        // storing.
                        bindAccount( userName, pwd);
                    } else {
                        toast.showToast(UserDataGameActvity.this, msg);
                    }
                } catch (JSONException e) {
                    toast.showToast(UserDataGameActvity.this, "save error");
                }
            }

            @Override
            public void onFailure(HttpRequest request, Exception exception, int statusCode) {
                toast.showToast(UserDataGameActvity.this, "save error");
            }
        });


    }
    /**
     * Uses the same keys and encryption as LoginDialog.saveAccount, so the next login dialog
     * prefills the new pair when the password has at least 6 characters.
     */
    public void bindAccount(String username, String pwd){
        SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userName", username);
        editor.putString("userPwd", EgameSdk.getInstance().encryptString(pwd));
        editor.commit();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews, or its findViewById calls find nothing.
        setContentView(LayoutIds.mj_save_user);
        initViews();
    }
}

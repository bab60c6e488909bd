package com.dalvevo.game.example;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.dalvevo.game.GooglePayHandler;
import com.dalvevo.game.SdkCore;
import com.dalvevo.game.floatview.FloatView;
import com.dalvevo.game.service.FloatService;
import com.dalvevo.game.ui.LoginDialog;
import com.dalvevo.game.utiltools.EgameSdk;
import com.dalvevo.game.utiltools.GameLog;

/**
 * A game's use of the SDK: init, version check, login; after login the floating button, the role
 * and the payment handler.
 */
public class GameActivity extends Activity {

    private GooglePayHandler payHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EgameSdk sdk = EgameSdk.init(this);
        sdk.checkVersion(this, () -> GameLog.debug("version checked"));
        new LoginDialog(this, userId -> bindService(new Intent(this, FloatService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                FloatService service = ((FloatService.LocalBinder) binder).getService();
                sdk.saveRoleInfo("server1", "role1", service, new FloatView(GameActivity.this, service));
                sdk.setPayListener(GameActivity.this, handler -> payHandler = handler);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, BIND_AUTO_CREATE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkCore.callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}

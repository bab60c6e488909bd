/*
 * Keeps one FloatView for the life of the service and lets bound clients show, hide, replace or
 * release it. A client binds, gets a LocalBinder and calls getService() to reach this instance,
 * then drives the view through its public methods; onDestroy ends by calling release(), which
 * destroys the view and clears the reference.
 */
package com.dalvevo.game.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.dalvevo.game.callback.Marker;
import com.dalvevo.game.floatview.FloatView;
import com.dalvevo.game.utiltools.GameLog;

public class FloatService extends Service {
    private FloatView floatView;

    public void release(){
        if (floatView!=null){
            floatView.destroy();
        }
        // Cleared even when it was already null, so later show, hide and release calls do nothing
        // until setView stores a new view.
        floatView=null;

    }

    public void hideView(){
        if (floatView!=null){
            floatView.hide();
        }
    }

    public void showView(){
        if (floatView!=null){
            floatView.show();
        }
    }

    /**
     * A null argument leaves the current view in place; otherwise the new view is stored and shown
     * at once.
     */
    public void setView(FloatView floatView){
        if (floatView!=null){
            this.floatView=floatView;
            this.floatView.show();
        }
    }


    public class LocalBinder extends Binder implements Marker {
        public FloatService getService(){
            GameLog.debug("拿到服务");
            return FloatService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        GameLog.debug("服务绑定");
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GameLog.debug("Service onCreate()++++====");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GameLog.debug("Service onDestory()");
        release();
    }
}

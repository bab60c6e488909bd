/*
 * Wraps a full-screen, non-cancelable two-button notice whose texts and link target are set on
 * each call. showDialog makes the ok button only dismiss and the cancel button open the link;
 * showForceDialog makes ok open the link and cancel finish the activity and exit the process. In
 * both, a link beginning with "http" (which covers "https") opens through an ACTION_VIEW intent,
 * and anything else goes to EgameSdk.openMarket.
 */
package com.dalvevo.game.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.StyleIds;
import app.res.ViewIds;
import com.dalvevo.game.utiltools.EgameSdk;

public class WarnDialog {
    public Activity activity;
    public Dialog dialog;
    public TextView messageText, okText, cancelText;

    /**
     * Builds the dialog without showing it; one of the show methods must be called.
     */
    public WarnDialog(Activity activity){
        this.activity=activity;
        initDialog();
    }

    public void initDialog(){
        dialog=new Dialog(activity,StyleIds.Dialog_Fullscreen);
        dialog.getWindow().getAttributes().windowAnimations = StyleIds.dialogAnim;
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Requested before setContentView, as Android rejects window features requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(LayoutIds.lz_init_down_toast_warn);
        messageText=dialog.findViewById(ViewIds.message);
        okText=dialog.findViewById(ViewIds.btn_ok);
        cancelText=dialog.findViewById(ViewIds.btn_cancel);

    }

    public void showDialog(final String message, final String okString, final String cancelString, final String url){
        // Only the text updates are posted to the UI thread; the listeners are set and the dialog
        // is shown on the calling thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messageText.setText(message);
                okText.setText(okString);
                cancelText.setText(cancelString);
            }
        });

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // url must be non-null here, since startsWith is called on it when the button is
                // tapped.
                if (url.startsWith("https")||url.startsWith("http")){
                    dialog.dismiss();
                    Uri uri =Uri.parse(url);
                    Intent intent =new Intent(Intent.ACTION_VIEW,uri);
                    activity.startActivity(intent);
                }else {
                    dialog.dismiss();
                    EgameSdk.getInstance().openMarket(activity,url);
                }
            }
        });


        dialog.setCancelable(false);
        // When the activity is finishing, show() is skipped and the dialog stays hidden.
        if (!activity.isFinishing()){
            dialog.show();
        }
    }

    public void showForceDialog(final String message, final String okString, final String cancelString, final String url){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messageText.setText(message);
                okText.setText(okString);
                cancelText.setText(cancelString);
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              activity.finish();
              // Finishes the activity and then ends the whole process with status 0, so nothing
              // after this point runs.
              System.exit(0);
            }
        });

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (url.startsWith("https")||url.startsWith("http")){
                    dialog.dismiss();
                    Uri uri =Uri.parse(url);
                    Intent intent =new Intent(Intent.ACTION_VIEW,uri);
                    activity.startActivity(intent);

                }else {
                    dialog.dismiss();
                    EgameSdk.getInstance().openMarket(activity,url);
                }
            }
        });

        dialog.setCancelable(false);
        if (!activity.isFinishing()){
            dialog.show();
        }
    }
}

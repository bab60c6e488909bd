/*
 * Shows a draggable logo button in its own window above an Activity, with a collapsible menu
 * holding account, contact and hide entries. Touch events move the window, snap it to the left or
 * right edge on release and restart a Timer. Timer ticks are passed through a Handler, which docks
 * the button half-transparent against its edge and collapses the menu. Red-dot flags come from the
 * "login" SharedPreferences and are read again on each touch and after an asynchronous red-point
 * query. Build it from an Activity, call show() or hide() as needed, and call destroy() to remove
 * it.
 */
package com.dalvevo.game.floatview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvevo.game.callback.MessageCallback;
import com.dalvevo.game.service.FloatService;
import com.dalvevo.game.ui.UserDataGameActvity;
import com.dalvevo.game.utiltools.EgameSdk;
import com.dalvevo.game.utiltools.GameLog;

import app.sdk.res.Drawables;
import app.res.LayoutIds;
import app.res.ViewIds;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The FrameLayout itself is the view added to the WindowManager. Its layoutParams x and y
 * therefore position the whole button, measured from the top-left corner of the screen.
 */
public class FloatView extends FrameLayout implements View.OnTouchListener {
    /**屏幕宽度*/
    private int screenWidth;
    /**屏幕高度*/
    private int screenHeight;
    /**悬浮按钮 面板*/
    private LinearLayout menuLayout;
    /**移动布局*/
    private FrameLayout floatLayout;
    /**文本按钮与账户按钮*/
    private TextView contactText , accountText;
    /**隐藏按钮*/
    private TextView hiddenButton;
    /**悬浮按钮 图标*/
    private ImageView logoImage;
    /**按下时的触摸位置*/
    private float touchDownX,touchDownY;
    /**是否首次显示*/
    private boolean firstShow = true;
    /**是否固定在屏幕的右侧或左侧*/
    private boolean atRight;
    /**WindowManager管理器*/
    private WindowManager windowManager;
    /**浮动按钮的参数信息*/
    private WindowManager.LayoutParams layoutParams;
    /**是否等待定时刷新*/
    private boolean scheduled;
    /**计时器*/
    private Timer timer;
    /**计时任务*/
    private TimerTask timerTask;
    /**上下文*/
    private Context context;
    /**是否拖动*/
    private boolean dragging;
    /**红点参数*/
    private String logoFlag,cusFlag,userFlag,cusBase;
    /**Service*/
    private static FloatService floatService;

    /** SharedPreferences */
    private SharedPreferences prefs;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the view. The Timer thread posts message 100 here, so the view and window updates
     * happen on that thread.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // 按钮变为半透明贴边状态并收起面板
                    if (FloatView.this.scheduled) {
                        FloatView.this.scheduled = false;
                        if (FloatView.this.atRight) {
                            FloatView.this.setLogoIcon(FloatView.this.logoImage,logoFlag,true);
                        } else {
                            FloatView.this.setLogoIcon(FloatView.this.logoImage,logoFlag,false);
                        }
                        // 0.7 alpha marks the idle, docked state; ACTION_DOWN and the first show()
                        // set it back to 1.0.
                        FloatView.this.layoutParams.alpha = 0.7f;
                        FloatView.this.windowManager.updateViewLayout(FloatView.this, FloatView.this.layoutParams);
                        FloatView.this.updateLayoutSide(FloatView.this.atRight);
                        FloatView.this.menuLayout.setVisibility(GONE);
                    }
                    break;
                case 101:
                    // Only clears firstShow, so a later show() skips the opaque reset and the
                    // timer start.
                    FloatView.this.firstShow = false;
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * floatService is static, so each construction replaces the service held for every instance.
     * setupWindow adds the view to the window and leaves it hidden.
     */
    public FloatView(Activity activity, FloatService instance) {
        super(activity);
        floatService = instance;
        GameLog.logErrorTag("FloatView floatViewService =="+floatService);
        setupWindow(activity);
    }

    /**
     * 延时后定时发送刷新消息，使悬浮按钮变为半透明贴边状态
     */
    private void scheduleRefresh() {
        scheduled = true;
        // Keeps at most one task in use: any earlier task is cancelled before a new one is built.
        if (timerTask != null) {
            try {
                timerTask.cancel();
                timerTask = null;
            } catch (Exception e) {
            }
        }
        timerTask = new TimerTask() {

            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                msg.what = 100;
                handler.sendMessage(msg);

            }
        };

        if (scheduled) {
            // The first tick comes 8000 ms after the call, then one every 3000 ms. For example, a
            // release at t=0 docks the button at 8 s, and the ticks at 11 s and 14 s find
            // scheduled false and do nothing.
            timer.schedule(timerTask, 8000, 3000);
        }
    }

    /**
     * 加载悬浮按钮布局并绑定点击事件
     */
    private View inflateView(Context context) {
        // Reads this.context, which setupWindow assigns before calling here. The preferences are
        // also opened in this method, so show() and onTouch depend on it having run.
        View view = LayoutInflater.from(context).inflate(LayoutIds.u_widget_float_view, null);
        floatLayout=view.findViewById(ViewIds.u_float_view);
        logoImage = view.findViewById(ViewIds.u_float_view_icon_imageView);
        menuLayout = view.findViewById(ViewIds.ll_menu);
        contactText = view.findViewById(ViewIds.tv_float_context);
        accountText=view.findViewById(ViewIds.tv_account);
        hiddenButton=view.findViewById(ViewIds.hidden_btn);
        /** 本地配置文件*/
        prefs = this.context.getSharedPreferences("login", Context.MODE_PRIVATE);
        accountText.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(FloatView.this.context, UserDataGameActvity.class);
                FloatView.this.context.startActivity(intent);
            }
        });
        contactText.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // cusBase is set only in onTouch, from the cusBase preference, so a tap before any
                // touch does nothing. The stored value is run through EgameSdk.decryptString, and
                // the result is opened with ACTION_VIEW.
                if(cusBase==null)return;
                String uri=EgameSdk.getInstance().decryptString(cusBase);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // 一个Uri对象，可以通过解析一个URL来产生。
                Uri url = Uri.parse(uri);
                intent.setData(url);
                FloatView.this.context.startActivity(intent);
            }
        });
        hiddenButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                menuLayout.setVisibility(View.GONE);
                // hide() sets the whole view to GONE and cancels the timer task; show() makes it
                // visible again.
                hide();
                GameLog.error("隐藏悬浮按钮");
            }
        });

        // onTouch returns false, so the click listener below still receives taps. The dragging
        // flag, set during ACTION_MOVE, keeps a drag from also toggling the menu.
        view.setOnTouchListener(this);
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!FloatView.this.dragging) {
                    menuLayout.setVisibility(menuLayout.getVisibility() == View.VISIBLE ? View.GONE : VISIBLE);
                }
            }
        });
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        // The menu starts collapsed; tapping the logo opens it.
        menuLayout.setVisibility(GONE);
        return view;
    }

    /**
     * 初始化悬浮窗口参数并添加到WindowManager
     * @param activity 所在的Activity
     */
    private void setupWindow(Activity activity){
        // context must be set before inflateView, which uses it for the preferences and the click
        // handlers.
        this.context = activity;
        this.windowManager = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        GameLog.logErrorTag("DisplayMetrics.toString="+displayMetrics.toString());
        this.layoutParams = new WindowManager.LayoutParams();
        this.layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch-modal, so key input stays with the Activity and touches
        // outside the button reach the windows behind it.
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // y is the display height from getHeight(), which also overwrites screenHeight. The button
        // starts at the left edge halfway down, e.g. y = 960 on a display 1920 pixels high.
        int y=screenHeight = this.windowManager.getDefaultDisplay().getHeight();

        this.layoutParams.x = 0;
        this.layoutParams.y = y/2;
        this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        // The attached-dialog window type is placed using the token of the Activity's decor view.
        this.layoutParams.token = activity.getWindow().getDecorView().getWindowToken();
        View floatView = inflateView(activity);
        addView(floatView);
        this.windowManager.addView(this, this.layoutParams);
        // The Timer must exist before scheduleRefresh runs; destroy() cancels it and sets it to
        // null.
        this.timer = new Timer();
        // The view starts hidden. The message 100 that hide() posts changes nothing here, because
        // scheduled is still false.
        hide();
    }

    /**
     * 更新悬浮按钮的位置
     * @param atRight 是否靠在最右侧
     */
    private void updateLayoutSide(boolean atRight) {
        // On the right side, the logo and content are right-aligned and the hide entry gets a 52dp
        // right margin, which leaves room for the logo. On the left side, the account entry gets a
        // 52dp left margin instead. dp values are scaled by screen density, e.g. 52dp at density
        // 3.0 becomes 156 px.
        if (atRight) {
            FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams) this.logoImage.getLayoutParams();
            fp.gravity = Gravity.RIGHT;
            this.logoImage.setLayoutParams(fp);
            this.logoImage.setScaleType(ImageView.ScaleType.FIT_END);

            FrameLayout.LayoutParams ep = (FrameLayout.LayoutParams) floatLayout.getLayoutParams();
            ep.gravity = Gravity.RIGHT;
            int margin4dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
            int margin10dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
            int margin52dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, context.getResources().getDisplayMetrics());
            floatLayout.setLayoutParams(ep);

            LinearLayout.LayoutParams ap = (LinearLayout.LayoutParams) accountText.getLayoutParams();
            ap.rightMargin = margin4dp;
            ap.leftMargin = margin10dp;
            accountText.setLayoutParams(ap);


            LinearLayout.LayoutParams bp = (LinearLayout.LayoutParams)hiddenButton.getLayoutParams();
            bp.rightMargin = margin52dp;
            bp.leftMargin = margin4dp;
            hiddenButton.setLayoutParams(bp);

        } else {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.logoImage.getLayoutParams();
            // Only the left branch clears the logo's margins and sets margins on the contact
            // entry.
            lp.setMargins(0, 0, 0, 0);
            lp.gravity = Gravity.LEFT;
            this.logoImage.setLayoutParams(lp);
            this.logoImage.setScaleType(ImageView.ScaleType.FIT_START);

            int margin4dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
            int margin10dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
            int margin52dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, context.getResources().getDisplayMetrics());

            FrameLayout.LayoutParams ep = (FrameLayout.LayoutParams) this.floatLayout.getLayoutParams();
            ep.gravity = Gravity.LEFT;
            this.floatLayout.setLayoutParams(ep);

            LinearLayout.LayoutParams ap = (LinearLayout.LayoutParams) accountText.getLayoutParams();
            ap.rightMargin = margin4dp;
            ap.leftMargin = margin52dp;
            accountText.setLayoutParams(ap);


            LinearLayout.LayoutParams contactLp = (LinearLayout.LayoutParams) contactText.getLayoutParams();
            contactLp.rightMargin   =margin4dp;
            contactLp.leftMargin=margin4dp;
            contactText.setLayoutParams(contactLp);
        }
    }

    //从窗口中移除View
    private void removeFromWindow() {

        try {
            // Wrapped in a try because WindowManager.removeView throws when the view is not
            // attached to the window.
            this.windowManager.removeView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消计时器任务
     */
    private void cancelTimerTask(){
        if(timerTask!=null){
            timerTask.cancel();
            timerTask=null;
        }
    }

    /**
     * 显示Logo按钮
     */
    public void show() {
        // Only the first change to visible makes the window opaque and starts the idle timer;
        // later calls just change visibility. The logo's red dot is refreshed from the logoflag
        // preference on every call, whether or not the view was already visible.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
            if (this.firstShow) {
                GameLog.logErrorTag("FloatView Show");
                this.layoutParams.alpha = 1.0f;
                this.windowManager.updateViewLayout(this, this.layoutParams);
                scheduleRefresh();
                this.firstShow = false;
            }
        }
        logoFlag = prefs.getString("logoflag", "0").trim();
        GameLog.logErrorTag("logo显示红点==="+logoFlag);
        setLogoImage(logoImage,logoFlag);
    }

    /**
     * 获取文本和账户中的数据显示红点
     */
    public void refreshRedDots() {
        // Uses cusFlag and userFlag as onTouch last read them. Both are null until the first
        // touch, and setTextBadge shows a null flag as no red dot.
        setTextBadge(contactText,cusFlag ,"2");
        setTextBadge(accountText,userFlag ,"3");
    }


    /**
     * Reads the screen size again after a configuration change. A right-docked button moves to the
     * new width, a left-docked one keeps its x, and both keep their y. For example, a change to
     * landscape with width 1920 puts a right-docked button at x = 1920.
     */
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;

        int x = this.layoutParams.x;
        int y = this.layoutParams.y;
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                if (this.atRight) {
                    this.layoutParams.x = this.screenWidth;
                } else {
                    this.layoutParams.x = x;
                }
                this.layoutParams.y = y;
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                if (this.atRight) {
                    this.layoutParams.x = this.screenWidth;
                } else {
                    this.layoutParams.x = x;
                }
                this.layoutParams.y = y;
                break;
        }

        this.windowManager.updateViewLayout(this, this.layoutParams);
    }

    /**
     * Every event cancels the pending idle task and reads the four preference values again, so the
     * logo badge follows the stored flags. ACTION_UP and ACTION_CANCEL then start a new task.
     */
    public boolean onTouch(View v, MotionEvent event) {
        /**
         * 每次触摸移动悬浮按钮时，计时器重新开始
         */
        cancelTimerTask();
        /** 读取本地保存的红点参数 */
        logoFlag = prefs.getString("logoflag", "0").trim();
        cusFlag = prefs.getString("cusflag", "0").trim();
        userFlag = prefs.getString("userflag", "0").trim();
        cusBase = prefs.getString("cusBase","").trim();
        setLogoImage(logoImage,logoFlag);
        /**
         * 获取主动作，确定事件类型，分别处理。
         * ACTION_DOWN:按下，touchDownX，touchDownY记录按下的坐标
         * ACTION_MOVE:移动，根据touchDownX，touchDownY与当前event.getX()，event.getY()判断，偏移超过3像素则触发拖动事件
         * ACTION_CANCEL:ACTION_UP: 贴边并通过updateLayoutSide()更新悬浮按钮位置
         */
        int x = (int) event.getRawX();
        // Raw coordinates are positions on the screen, while touchDownX and touchDownY come from
        // getX and getY and are offsets inside the view. Subtracting one from the other keeps the
        // finger on the same spot of the button while dragging.
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                /***异步请求是否有红点*/
                EgameSdk.getInstance().queryRedPoint(new MessageCallback() {
                    @Override
                    public void onMessage(String message) {
                        /** 本地配置文件*/
                        logoFlag = prefs.getString("logoflag", "0").trim();
                        cusFlag = prefs.getString("cusflag", "0").trim();
                        setLogoImage(logoImage,logoFlag);
                        refreshRedDots();
                    }
                });
                // A press makes the window opaque and resets dragging, so a tap without movement
                // can toggle the menu. The red-point callback above reads the flags again and
                // repaints the logo and both menu badges.
                this.layoutParams.alpha = 1.0f;
                this.windowManager.updateViewLayout(this, this.layoutParams);
                this.dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();
                // Dragging starts when either axis has moved more than 3 px from the press point.
                if ((Math.abs(this.touchDownX - currentX) > 3.0F) || (Math.abs(this.touchDownY - currentY) > 3.0F)) {
                    this.dragging = true;
                    // For example, touchDownX = 20 and a raw x of 500 place the window at x = 480.
                    this.layoutParams.x = ((int) (x - this.touchDownX));
                    this.layoutParams.y = ((int) (y - this.touchDownY));
                    this.windowManager.updateViewLayout(this, this.layoutParams);
                    // The menu collapses while the button is being dragged.
                    menuLayout.setVisibility(GONE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to whichever half of the screen holds x. With screenWidth 1080, x = 600 is
                // at least 540, so x becomes 1080 and atRight becomes true; x = 300 becomes 0.
                if (this.layoutParams.x >= this.screenWidth / 2) {
                    this.layoutParams.x = this.screenWidth;
                    this.atRight = true;
                } else if (this.layoutParams.x < this.screenWidth / 2) {
                    this.atRight = false;
                    this.layoutParams.x = 0;
                }
                setLogoImage(logoImage,logoFlag);
                updateLayoutSide(this.atRight);
                // Restarts the idle countdown, so the button docks about 8 s after release.
                scheduleRefresh();
                this.windowManager.updateViewLayout(this, this.layoutParams);
                // Cleared so the next gesture uses only the values from its own ACTION_DOWN.
                this.touchDownY = 0.0f;
                this.touchDownX = 0.0f;
        }
        // Returning false lets the view's own touch handling continue, which is what delivers the
        // click to the listener.
        return false;
    }

    /**
     * 释放浮动按钮资源
     */
    public void destroy() {
        GameLog.debug("没有執行到");
        // Removes the window first, then hides the view and cancels both the task and the Timer.
        // removeMessages(100) drops the message that hide() just posted, along with any dock
        // message still pending.
        removeFromWindow();
        hide();
        cancelTimerTask();
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        try {
            handler.removeMessages(100);
        } catch (Exception e) {

        }
    }

    /***
     * 隐藏Logo悬浮按钮
     */
    public void hide() {
        GameLog.logErrorTag("FloatView hide");
        setVisibility(View.GONE);
        // If a dock is pending, message 100 makes the handler dock the button and collapse the
        // menu. The task is cancelled right after, so no further ticks arrive.
        Message msg = handler.obtainMessage();
        msg.what = 100;
        handler.sendMessage(msg);
        cancelTimerTask();
    }

    /**
     * 设置Logo按钮
     */
    public void setLogoImage(ImageView imageView,String flag){
        // Only the exact string "1" selects the red-dot logo; "0", an empty string or any other
        // value shows the plain logo.
        int drawableId = "1".equals(flag) ? Drawables.egame_logo_red : Drawables.egame_logo;
        imageView.setImageResource(drawableId);
    }
    /**
     *设置红点
     * @param textViewType 2：游戏文本 3：游戏账户
     */
    public void setTextBadge(TextView textView,String flag,String textViewType){
        Drawable drawable = null;
        // textViewType "2" picks the contact icon and "3" picks the user icon. Each one uses its
        // red variant when flag is "1".
        if ("1".equals(flag)) {
            if ("2".equals(textViewType)) {
                drawable = getResources().getDrawable(Drawables.egame_contect_red);
            } else if ("3".equals(textViewType)) {
                drawable = getResources().getDrawable(Drawables.egame_user_red);
            }
        } else if ("2".equals(textViewType)) {
            drawable = getResources().getDrawable(Drawables.egame_contect);
        } else if ("3".equals(textViewType)) {
            drawable = getResources().getDrawable(Drawables.egame_user);
        }
        // setCompoundDrawables draws using the drawable's own bounds, so they are first set to its
        // minimum size. The icon is placed above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 按钮移动时改变:面板logo按钮
     */
    public void setLogoIcon(ImageView logoIcon,String redFlag,boolean atRight){
        int drawableId =0;
        // Four cases come from the red flag and the side; for example, flag "1" with atRight false
        // gives the red left-edge icon.
        if ("1".equals(redFlag)) {
            drawableId = atRight ? Drawables.egame_right_red : Drawables.egame_float_left_red;
        } else {
            drawableId = atRight ? Drawables.egame_right : Drawables.egame_float_left;
        }
        logoIcon.setImageResource(drawableId);
    }

}

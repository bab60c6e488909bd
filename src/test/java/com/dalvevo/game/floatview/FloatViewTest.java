package com.dalvevo.game.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ViewIds;
import app.sdk.res.Drawables;
import com.dalvevo.game.SdkTest;
import com.dalvevo.game.service.FloatService;
import com.dalvevo.game.ui.UserDataGameActvity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class FloatViewTest extends SdkTest {

    private ServiceController<FloatService> controller;

    private FloatView floatView;

    private View button;

    @Before
    public void showFloatView() {
        controller = Robolectric.buildService(FloatService.class).create();
        FloatService service = ((FloatService.LocalBinder) controller.get().onBind(null)).getService();
        floatView = new FloatView(activity, service);
        button = floatView.getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        service.setView(floatView);
    }

    @After
    public void destroyFloatView() {
        floatView.destroy();
    }

    private WindowManager.LayoutParams params() {
        return (WindowManager.LayoutParams) floatView.getLayoutParams();
    }

    private void touch(int action, float x, float y) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void drag(float toX) {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, toX, 100);
        touch(MotionEvent.ACTION_UP, toX, 100);
    }

    private static int resId(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static int topBadge(int viewId, View root) {
        Drawable top = ((TextView) root.findViewById(viewId)).getCompoundDrawables()[1];
        return shadowOf(top).getCreatedFromResId();
    }

    @Test
    public void tapTogglesTheMenuAndADragDocksToTheNearerEdge() {
        View menu = floatView.findViewById(ViewIds.ll_menu);
        assertEquals(View.VISIBLE, floatView.getVisibility());
        button.performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        button.performClick();
        assertEquals(View.GONE, menu.getVisibility());

        int width = activity.getResources().getDisplayMetrics().widthPixels;
        drag(width * 3 / 4);
        assertEquals(width, params().x);
        drag(width / 4);
        assertEquals(0, params().x);
    }

    @Test
    public void fadesToTheEdgeIconAfterIdling() throws Exception {
        assertEquals(1.0f, params().alpha, 0);
        await("fade", () -> params().alpha == 0.7f);
        assertEquals(Drawables.egame_float_left, resId((ImageView) floatView.findViewById(ViewIds.u_float_view_icon_imageView)));
    }

    @Test
    public void redDotsAndMenuEntries() throws Exception {
        String userId = loginAsGuest();
        sdk.saveRoleInfo("s1", "r1", null, null);
        await("role saved", () -> pref("cusBase") != null);
        server.setRedPoints(userId, "1", "1");

        touch(MotionEvent.ACTION_DOWN, 10, 10);
        ImageView logo = (ImageView) floatView.findViewById(ViewIds.u_float_view_icon_imageView);
        assertEquals(Drawables.egame_logo, resId(logo));
        await("red dots", () -> topBadge(ViewIds.tv_float_context, floatView) == Drawables.egame_contect_red);
        assertEquals(Drawables.egame_logo_red, resId(logo));
        assertEquals(Drawables.egame_user, topBadge(ViewIds.tv_account, floatView));

        floatView.findViewById(ViewIds.tv_account).performClick();
        assertEquals(UserDataGameActvity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        floatView.findViewById(ViewIds.tv_float_context).performClick();
        assertEquals(base + "service.html?userId=" + userId, shadowOf(activity).getNextStartedActivity().getDataString());
        floatView.findViewById(ViewIds.hidden_btn).performClick();
        assertEquals(View.GONE, floatView.getVisibility());
    }

    @Test
    public void serviceDestroyRemovesTheButtonFromTheWindow() {
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(floatView.isAttachedToWindow());
    }
}

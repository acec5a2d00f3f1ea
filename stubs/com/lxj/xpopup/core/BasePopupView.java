// Stand-in for XPopup's BasePopupView (com.lxj.xpopup is not on Maven Central), with the member names the app
// uses: popupInfo, show(), dismiss(), onCreate(). A full-screen FrameLayout with a dim background that holds
// the popup's content; it goes into the activity's decor view, or, for a context that is no Activity (the
// accessibility service), into an accessibility overlay window. No animations.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    /** popupInfo; a default one is used when it is still null at show time. */
    public PopupInfo popupInfo;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private View content;
    private boolean showing;
    private WindowManager windowManager;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** Layout of the popup's content, inflated on first show. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Builds the content view; by default inflates getImplLayoutId(). */
    protected View createContent() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    /** Where the content sits inside this full-screen view, given its inflated layout params. */
    protected abstract FrameLayout.LayoutParams contentParams(FrameLayout.LayoutParams params);

    /** onCreate: called once, on first show, after the content has been added. */
    protected void onCreate() {
    }

    /** Called after each dismiss, once the popup has been removed. */
    protected void onDismiss() {
    }

    /** The Activity the popup's context wraps, or null (e.g. an accessibility service). */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** show */
    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::show);
            return this;
        }
        if (showing) return this;
        Activity activity = getActivity();
        if (activity != null && activity.isFinishing()) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        boolean first = content == null;
        if (first) {
            content = createContent();
            addView(content, contentParams((FrameLayout.LayoutParams) content.getLayoutParams()));
        }
        if (activity != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(this, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT));
        }
        showing = true;
        if (first) onCreate();
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        requestFocus();
        return this;
    }

    /** dismiss */
    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::dismiss);
            return;
        }
        if (!showing) return;
        showing = false;
        if (windowManager != null) {
            windowManager.removeView(this);
            windowManager = null;
        } else if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        onDismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_UP && Boolean.TRUE.equals(popupInfo.dismissOnBackPressed)) dismiss();
        return true;
    }

    /** Touches the content leaves unhandled end here; the popup keeps them from what lies below. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && Boolean.TRUE.equals(popupInfo.dismissOnTouchOutside)
                && (event.getX() < content.getLeft() || event.getX() > content.getRight()
                || event.getY() < content.getTop() || event.getY() > content.getBottom())) {
            dismiss();
        }
        return true;
    }
}

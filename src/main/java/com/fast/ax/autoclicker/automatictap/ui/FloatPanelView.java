package com.fast.ax.autoclicker.automatictap.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import config.AntiCheckConfig;

import app.settings.SettingsStore;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.util.DisplayUtil;
import com.google.android.play.core.appupdate.d_2;

/**
 * Overlay panel added through the accessibility service's WindowManager. It is dragged, clamped to
 * the screen, optionally snapped to an edge, and reports button taps by index.
 */
public abstract class FloatPanelView extends LinearLayout {

    public WindowManager windowManager;

    public WindowManager.LayoutParams layoutParams;

    public volatile boolean attached = false;

    public boolean firstClickEnabled = false;
    public boolean adsorbEnabled = false;
    public boolean isLandscape;

    public Context context;
    public LinearLayout contentView;

    public long lastClickTime;
    public long touchDownTime;
    public int touchSlop;

    public FloatButtonListener buttonListener;
    public View[] buttons;

    public int offsetX;
    public int offsetY;
    public int maxX;
    public int maxY;

    public int orientation = -1;

    public FloatPanelView(Context context, int contentViewResourceId, int[] buttionIds) {
        super(context);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // When a root is given, inflate returns that root, so contentView is this panel itself.
        // Alpha, background and the touch listener all apply to the whole panel.
        contentView = (LinearLayout) inflater.inflate(contentViewResourceId, this);

        int progress = SettingsStore.getInt("settings.float-panel.tr");
        // Stored progress is shifted into an alpha. For example, progress 30 gives 0.8 and
        // progress 0 gives 0.5.
        float tr = (progress + 50) / 100f;
        contentView.setAlpha(tr);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Buttons keep the order of the ids, and every id must exist in the inflated layout.
        buttons = new View[buttionIds.length];
        for (int i = 0; i < buttionIds.length; i++) {
            View view = contentView.findViewById(buttionIds[i]);
            buttons[i] = view;
            if(i > 0) {
                setButtonSize(view);

            } else {
                // the first button is a container; size its first child instead
                if(view instanceof ViewGroup) {
                    setButtonSize(((ViewGroup) view).getChildAt(0));
                }
            }
        }

        // TYPE_ACCESSIBILITY_OVERLAY windows must be added through the accessibility service's
        // WindowManager, so the panel's own context is not used here.
        windowManager = (WindowManager) EasyClickApplication.instance.getAccessibilityService().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Focus and touches outside the panel go to the app beneath. The last two flags let the
        // panel be placed over screen decorations.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // LEFT|TOP makes x and y offsets from the top-left corner, which all the clamping below
        // assumes.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        Point pos = getInitPosition();
        layoutParams.y = pos.y;
        layoutParams.x = pos.x;

        contentView.setOnTouchListener(new FloatTouchListener(layoutParams, windowManager));
    }

    /**
     * Also used to reset the panel after a rotation, so an override changes both placements.
     */
    public Point getInitPosition() {
        return new Point(d_2.dpToPx(context, 30f), d_2.dpToPx(context, 30f));
    }

    public final int getDisplayWidth() {
        DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(getContext());
        return displayMetrics.widthPixels;
    }

    public final int getDisplayHeight() {
        DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(getContext());
        return displayMetrics.heightPixels;
    }

    public void setFloatButtonListener(FloatButtonListener listener) {
        buttonListener = listener;
    }

    /**
     * Clamps the panel into [0,maxX] x [0,maxY]. maxX and maxY stay 0 until the first global
     * layout, so an earlier call pins the panel to the origin.
     */
    public void adjustPosition() {
        if (layoutParams.x <= 0) {
            layoutParams.x = 0;
        }
        if (layoutParams.y <= 0) {
            layoutParams.y = 0;
        }
        if (layoutParams.x >= maxX) {
            layoutParams.x = maxX;
        }
        if (layoutParams.y >= maxY) {
            layoutParams.y = maxY;
        }


        if(adsorbEnabled) {
            // snap to the nearest edge
            int dy = layoutParams.y;
            // dy is the distance to the nearer of top and bottom. Only the top is ever snapped to.
            if(layoutParams.y >= maxY / 2) {
                dy = maxY - layoutParams.y;
            }
            int dx = layoutParams.x;
            if(layoutParams.x < maxX / 2) {
                dx = layoutParams.x;

            } else {
                dx = maxX - layoutParams.x;
            }

            // Only in landscape can it snap to the top. For example, with maxX=2000, x=900 and
            // y=100, dx=900 and dy=100, so y becomes 0. Portrait only snaps left or right.
            if(isLandscape && dx >= dy) {
                layoutParams.y = 0;
                contentView.setBackgroundResource(R.drawable.float_adsorb_top);

            } else if(layoutParams.x > maxX / 2) {
                layoutParams.x = maxX;
                contentView.setBackgroundResource(R.drawable.float_adsorb_right);

            } else {
                layoutParams.x = 0;
                contentView.setBackgroundResource(R.drawable.float_adsorb_left);
            }
        }

        // The subclass hook sees the final position before the window is updated.
        onPositionChanged(layoutParams.x, layoutParams.y, isLandscape);
        windowManager.updateViewLayout(this, layoutParams);
    }

    public void onPositionChanged(int x, int y, boolean isLandscape) {

    }

    /**
     * Measures how far the real screen position differs from layoutParams, for example because of
     * insets. From that it derives the largest x and y that keep the whole panel on screen.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public final void onGlobalLayout() {
            int[] location = {0, 0};
            FloatPanelView.this.getLocationOnScreen(location);
            location[0] = location[0] - layoutParams.x;
            location[1] = location[1] - layoutParams.y;
            offsetX = 0 - location[0];
            offsetY = 0 - location[1];

            // These shared static fields are overwritten on every layout pass.
            AntiCheckConfig.screenHeight = getDisplayHeight();
            AntiCheckConfig.screenWidth = getDisplayWidth();

            // For example, a screen 1080 wide, a panel 200 wide and no offset give maxX=880.
            maxX = AntiCheckConfig.screenWidth - location[0] - getWidth();
            maxY = AntiCheckConfig.screenHeight - location[1] - getHeight();

            // 以下是兼容部分旋转
            synchronized (FloatPanelView.this) {
                boolean isLandscape = DisplayUtil.isLandscape(context);
                if(isLandscape != FloatPanelView.this.isLandscape) {
                    FloatPanelView.this.isLandscape = isLandscape;
                    if(isLandscape) {
                        orientation = HORIZONTAL;
                        setDirection(HORIZONTAL);
                    } else {
                        orientation = VERTICAL;
                        setDirection(VERTICAL);
                    }

                    Point pos = getInitPosition();
                    // Subtracting the offset makes the on-screen position equal getInitPosition.
                    layoutParams.y = pos.y - offsetY;
                    layoutParams.x = pos.x - offsetX;
                    adjustPosition();
                }
            }

            // The first layout is the earliest point where maxX and maxY are known, so the
            // position is clamped once here.
            if(!layoutDone) {
                layoutDone = true;
                adjustPosition();
            }
        }
    };
    /**
     * Never cleared in this class, so adding the panel again does not repeat the first-layout
     * adjustment.
     */
    public boolean layoutDone = false;

    public abstract void setDirection(int direction);

    public abstract int getDirection();

    /**
     * If removeView throws, attached stays true.
     */
    public final void removeFromWindow() {
        if(!attached) {
            return;
        }

        try {
            windowManager.removeView(this);
            attached = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addToWindow() {
        if(attached) {
            return;
        }

        try {
            // Registered before addView so the first layout pass is observed.
            getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
            windowManager.addView(this, layoutParams);
            windowManager.updateViewLayout(this, layoutParams);

            attached = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A drag moves the window. A short tap that stays in place is dispatched to the button under
     * the finger.
     */
    public final class FloatTouchListener implements View.OnTouchListener {
        public final WindowManager windowManager;
        public final WindowManager.LayoutParams layoutParams;
        public long pressTime;

        public float lastX = 0;
        public float lastY = 0;
        public float downRawX = 0;
        public float downRawY = 0;

        public volatile boolean clickPending = false;

        public FloatTouchListener(WindowManager.LayoutParams layoutParams, WindowManager windowManager) {
            this.windowManager = windowManager;
            this.layoutParams = layoutParams;
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    touchDownTime = System.currentTimeMillis();
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    // the first button may fire on press instead of on release
                    if(firstClickEnabled && buttonListener != null) {
                        if(FloatPanelView.this.buttons != null
                                && FloatPanelView.this.buttons[0] != null) {
                            float x = event.getX();
                            float y = event.getY();
                            Rect rect = new Rect();
                            FloatPanelView.this.buttons[0].getGlobalVisibleRect(rect);
                            if (rect.contains((int) x, (int) y) &&
                                    FloatPanelView.this.buttons[0].isEnabled()) {
                                buttonListener.onFloatButtonClick(0);
                                // Marks button 0 as already fired on press, so the matching
                                // release does not fire it again.
                                clickPending = true;
                                pressTime = System.currentTimeMillis();
                                Log.d("down", "" + clickPending);
                            }
                        }
                    }
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    // A zero baseline means no move has been seen since the last release. The
                    // first move only sets the baseline, so it moves nothing.
                    if((this.lastX == 0) || (this.lastY == 0)) {
                        this.lastX = event.getRawX();
                        this.lastY = event.getRawY();
                    }

                    float x = event.getRawX();
                    float y = event.getRawY();
                    float dx = x - this.lastX;
                    float dy = y - this.lastY;

                    // A jump over 100 px in one event is ignored, and the old baseline is kept.
                    if(Math.abs(dx) > 100 || Math.abs(dy) > 100) {
                        break;
                    }

                    // The cast truncates, so sub-pixel movement is dropped on each event.
                    layoutParams.x = (int) (layoutParams.x + dx);
                    layoutParams.y = (int) (layoutParams.y + dy);
                    if (layoutParams.x <= 0) {
                        layoutParams.x = 0;
                    }
                    if (layoutParams.y <= 0) {
                        layoutParams.y = 0;
                    }
                    if (layoutParams.x >= maxX) {
                        layoutParams.x = maxX;
                    }
                    if (layoutParams.y >= maxY) {
                        layoutParams.y = maxY;
                    }

                    onPositionChanged(layoutParams.x, layoutParams.y, isLandscape);
                    windowManager.updateViewLayout(FloatPanelView.this, layoutParams);

                    this.lastX = x;
                    this.lastY = y;
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    this.lastX = 0;
                    this.lastY = 0;
                    if(adsorbEnabled) {
                        adjustPosition();
                    }
                    // A release within 500 ms of a press-fired click ends here without tap
                    // dispatch.
                    if(System.currentTimeMillis() - pressTime < 500 && clickPending) {
                        clickPending = false;
                        Log.d("down", "" + clickPending);
                        break;
                    }
                    clickPending = false;

                    // A tap needs a release under 500 ms after the press and no movement beyond
                    // touchSlop.
                    if (System.currentTimeMillis() - touchDownTime < 500
                            && Math.abs(event.getRawX() - this.downRawX) < touchSlop
                            && Math.abs(event.getRawY() - this.downRawY) < touchSlop) {
                        float x = event.getX();
                        float y = event.getY();
                        Rect rect = new Rect();
                        if (buttonListener != null) {
                            for (int i = 0; i < buttons.length; i++) {
                                buttons[i].getGlobalVisibleRect(rect);
                                if(rect.contains((int) x, (int) y) && buttons[i].isEnabled()
                                                && buttons[i].getVisibility() == VISIBLE) {
                                    // Every button except the first is debounced for 300 ms after
                                    // any click. The break ends the whole scan.
                                    if(i > 0 && System.currentTimeMillis() - lastClickTime < 300) {
                                        break;
                                    }

                                    // The scan continues after a hit, so every matching button
                                    // fires.
                                    buttonListener.onFloatButtonClick(i);
                                    lastClickTime = System.currentTimeMillis();
                                }
                            }
                        }
                    }
                    break;
                }

                case MotionEvent.ACTION_CANCEL:
                {
                    if(adsorbEnabled) {
                        adjustPosition();
                    }
                    if(clickPending) {
                        clickPending = false;
                        Log.d("down", "" + clickPending);
                    }
                    break;
                }
            }

            // Every event is consumed so that the panel receives the whole gesture.
            return true;
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    /**
     * While the game-mode window (FloatWindowController) runs, the panel is off the screen; it
     * comes back when that window stops. The preview pair is the same for callers that also clear
     * and rebuild their targets around it.
     */
    public void onControllerStart() {
        removeFromWindow();
    }

    public void onControllerStop() {
        addToWindow();
    }

    public void onPreviewHidden() {
        removeFromWindow();
    }

    public void onPreviewShown() {
        addToWindow();
    }

    public void setAdsorb(boolean isAdsorb) {
        adsorbEnabled = isAdsorb;
    }

    @Override
    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setPanelOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getPanelOrientation() {
        return orientation;
    }

    /**
     * The same stored size is used for width and height, so buttons are square.
     */
    public void setButtonSize(View button) {
        int rawSize = SettingsStore.getInt("settings.float.size-type.custom");
        int size = d_2.dpToPx(getContext(), rawSize);
        ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        button.setLayoutParams(layoutParams);
    }
}

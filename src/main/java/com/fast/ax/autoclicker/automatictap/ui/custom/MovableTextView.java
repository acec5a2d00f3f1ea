package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.bean.ClickRecord;
import com.fast.ax.autoclicker.automatictap.bean.LongPressRecord;
import com.fast.ax.autoclicker.automatictap.bean.PointRecord;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.util.DisplayUtil;

import app.settings.SettingsStore;
import app.stats.StatUtils;

/**
 * One draggable point window, the single-point twin of MovablePairTextView. The window is a
 * square of the icon size setting added through the accessibility service's WindowManager; its
 * center is the target. getPreview gives the target as a record in screen coordinates: a
 * LongPressRecord in long-press mode (4), a ClickRecord otherwise.
 */
@SuppressLint("AppCompatCustomView")
public class MovableTextView extends TextView implements PreviewCallback {
    public WindowManager windowManager;
    public WindowManager.LayoutParams windowParams;
    /**
     * Window offset bounds, set by MovableTextLayoutListener on each layout pass.
     */
    public int minX;
    public int minY;
    public int maxX;
    public int maxY;
    /**
     * Offset of this view inside its window (e.g. under a status bar), so that window position
     * plus offset is the screen position.
     */
    public int offsetX;
    public int offsetY;
    public Point point;
    public PointRecord previewRecord;
    public boolean edge;
    public boolean hidden;
    /**
     * Set while the script plays: the window lets touches through, so gestures dispatched at the
     * target reach the app beneath, and it cannot be dragged.
     */
    public boolean paused;
    public boolean attached;
    public final int touchSlop;
    public final ObjectAnimator clickAnimator;

    public MovableTextView(Context context) {
        this(context, null);
    }

    public MovableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Same transparency rule as MovablePairTextView: setting 50 gives alpha 1.0.
        setAlpha((SettingsStore.getInt("settings.icon.tr") + 50) / 100.0f);
        clickAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.7f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.7f));
        clickAnimator.setRepeatMode(ValueAnimator.REVERSE);
        clickAnimator.setRepeatCount(1);
    }

    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    public void setEdge(boolean edge) {
        this.edge = edge;
    }

    /**
     * The center the window is placed on by its owner (MovablePairTextView moves the window
     * itself).
     */
    public void setPoint(Point point) {
        this.point = point;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (params instanceof WindowManager.LayoutParams) {
            windowParams = (WindowManager.LayoutParams) params;
        }
        super.setLayoutParams(params);
    }

    public final int getDisplayWidth() {
        DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(getContext());
        return displayMetrics.widthPixels;
    }

    public final int getDisplayHeight() {
        DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(getContext());
        return displayMetrics.heightPixels;
    }

    public final int getIconSize() {
        return com.google.android.play.core.appupdate.d_2.dpToPx(getContext(), SettingsStore.getInt("settings.icon.size-type.custom"));
    }

    /**
     * Window params centered on center (screen coordinates), with TOP|LEFT gravity.
     */
    public final WindowManager.LayoutParams createLayoutParams(Point center) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // In edge mode the point may sit on the display edge, half of the window outside.
        if (edge) {
            params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        }
        int size = getIconSize();
        params.width = size;
        params.height = size;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = center.x - size / 2 - offsetX;
        params.y = center.y - size / 2 - offsetY;
        return params;
    }

    public void show() {
        addToWindow();
    }

    /**
     * Adds the point window, centered on the preview's point, or on the screen center when there is
     * none yet. A second call while attached does nothing.
     */
    public void addToWindow() {
        if (attached) {
            return;
        }
        if (windowManager == null) {
            windowManager = EasyClickApplication.instance.getWindowManager();
        }
        Point center = point;
        if (previewRecord != null && previewRecord.getPoint() != null) {
            center = previewRecord.getPoint();
        }
        if (center == null) {
            center = new Point(getDisplayWidth() / 2, getDisplayHeight() / 2);
        }
        windowParams = createLayoutParams(center);
        if (hidden || paused) {
            windowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        setOnTouchListener(new DragTouchListener());
        getViewTreeObserver().addOnGlobalLayoutListener(new MovableTextLayoutListener(this));
        try {
            windowManager.addView(this, windowParams);
            attached = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also for windows a MovablePairTextView added itself (it does not call addToWindow).
     */
    public final void updateWindow() {
        if (windowParams == null || windowManager == null || (!attached && getParent() == null)) {
            return;
        }
        try {
            windowManager.updateViewLayout(this, windowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setTouchable(boolean touchable) {
        if (windowParams == null) {
            return;
        }
        if (touchable) {
            windowParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        } else {
            windowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        updateWindow();
    }

    /**
     * Hidden points are invisible and let touches through; shown again, they take touches unless
     * the script is playing.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        setVisibility(hidden ? INVISIBLE : VISIBLE);
        setTouchable(!hidden && !paused);
    }

    public void onPlayStart() {
        clearPreview();
    }

    public void onPlaybackFinished() {
        showPreview();
    }

    /**
     * Back to editing after playback: the point can be dragged and tapped again.
     */
    @Override
    public void showPreview() {
        paused = false;
        setTouchable(!hidden);
    }

    @Override
    public void setPreviewEnabled(boolean enabled) {
        setHidden(enabled);
    }

    /**
     * Playing: the point stays visible but lets every touch through.
     */
    @Override
    public void clearPreview() {
        paused = true;
        setTouchable(false);
    }

    @Override
    public void dismiss() {
        attached = false;
        try {
            (windowManager != null ? windowManager : EasyClickApplication.instance.getWindowManager()).removeView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The target in screen coordinates. The record is built once, from the current script's delay
     * and duration (press duration in long-press mode); later calls only move its point.
     */
    @Override
    public Record getPreview() {
        if (previewRecord == null) {
            EClickScript script = ScriptManager.getInstance().getCurrentScript();
            if (script != null && script.getMode() == 4) {
                previewRecord = new LongPressRecord();
                previewRecord.setDuration(script.getPressDuration());
                previewRecord.setDurationUnit(script.getPressDurationUnit());
            } else {
                previewRecord = new ClickRecord();
                if (script != null) {
                    previewRecord.setDuration(script.getDuration());
                    previewRecord.setDurationUnit(script.getDurationUnit());
                }
            }
            if (script != null) {
                previewRecord.setDelay(script.getDelay());
                previewRecord.setDelayUnit(script.getDelayUnit());
            }
            previewRecord.setStartTime(0L);
            previewRecord.setEndTime(0L);
            previewRecord.setLand(DisplayUtil.isLandscape(getContext()));
        }
        previewRecord.setDeltaX(offsetX);
        previewRecord.setDeltaY(offsetY);
        if (windowParams != null && attached) {
            previewRecord.setPoint(new Point(windowParams.x + offsetX + windowParams.width / 2,
                    windowParams.y + offsetY + windowParams.height / 2));
        } else if (previewRecord.getPoint() == null) {
            previewRecord.setPoint(point != null ? new Point(point)
                    : new Point(getDisplayWidth() / 2, getDisplayHeight() / 2));
        }
        return previewRecord;
    }

    /**
     * Takes a PointRecord (click or long press); its point places the window. A null record makes
     * getPreview build a new one. Records of other types are ignored.
     */
    public void setPreview(Record record) {
        if (record == null) {
            previewRecord = null;
            return;
        }
        if (!(record instanceof PointRecord)) {
            return;
        }
        previewRecord = (PointRecord) record;
        if (previewRecord.getPoint() != null) {
            point = new Point(previewRecord.getPoint());
            if (attached && windowParams != null) {
                windowParams.x = point.x - windowParams.width / 2 - offsetX;
                windowParams.y = point.y - windowParams.height / 2 - offsetY;
                updateWindow();
            }
        }
    }

    /**
     * Sync-click targets take the panel's point style: a ShineStyle tints the label with its
     * foreground color.
     */
    public void applyStyle(Object style) {
        if (style instanceof ShineStyle) {
            setTextColor(((ShineStyle) style).foregroundColor);
        }
    }

    /**
     * Tap animation of duration ms (shrink and back), posted to the application handler. Skipped
     * while hidden, on devices where animations are off, or while one runs.
     */
    public void startAnimation(final long duration) {
        if (getVisibility() != VISIBLE || StatUtils.initialized) {
            return;
        }
        EasyClickApplication.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                if (clickAnimator.isRunning()) {
                    return;
                }
                clickAnimator.setDuration(duration / 2 > 0 ? duration / 2 : 1);
                clickAnimator.start();
            }
        });
    }

    public void playClickAnimation(long duration) {
        startAnimation(duration);
    }

    public void stopAnimation() {
        if (StatUtils.initialized) {
            return;
        }
        EasyClickApplication.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                if (clickAnimator.isRunning()) {
                    clickAnimator.end();
                }
            }
        });
    }

    /**
     * Drags the window with the finger, keeping the point on the screen (in edge mode the center
     * may reach the edge). A short tap that stays in place is a click.
     */
    public final class DragTouchListener implements View.OnTouchListener {
        public float downRawX;
        public float downRawY;
        public int downX;
        public int downY;
        public long downTime;
        public boolean moved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (paused || windowParams == null) {
                return true;
            }
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downX = windowParams.x;
                    downY = windowParams.y;
                    downTime = System.currentTimeMillis();
                    moved = false;
                    return true;
                case MotionEvent.ACTION_MOVE: {
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    if (!moved && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                        return true;
                    }
                    moved = true;
                    int x = (int) (downX + dx);
                    int y = (int) (downY + dy);
                    int half = windowParams.width / 2;
                    int lowX = edge ? minX - half : minX;
                    int lowY = edge ? minY - half : minY;
                    int highX = maxX > 0 ? (edge ? maxX - half : maxX - windowParams.width) : Integer.MAX_VALUE;
                    int highY = maxY > 0 ? (edge ? maxY - half : maxY - windowParams.height) : Integer.MAX_VALUE;
                    x = Math.max(lowX, Math.min(highX, x));
                    y = Math.max(lowY, Math.min(highY, y));
                    windowParams.x = x;
                    windowParams.y = y;
                    updateWindow();
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    if (!moved && System.currentTimeMillis() - downTime < 500) {
                        v.performClick();
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}

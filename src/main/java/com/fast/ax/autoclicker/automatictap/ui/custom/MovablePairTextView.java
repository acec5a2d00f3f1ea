/*
 * Keeps a pair of draggable overlay icons that mark the start and end of a two-point gesture, and
 * turns their positions into a GestureRecord and back. The two MovableTextView icons each live in
 * their own overlay window. This view registers itself with the shared MovablePairDisplayView
 * singleton, which is invalidated whenever a point moves. Touches on either icon go through
 * DragTouchListener into onTouchEvent: ACTION_DOWN picks a point, ACTION_MOVE clamps and stores
 * its new center, ACTION_UP commits it, and the listener then moves the icon windows. show() must
 * run before any drag, because it creates the layout params the listener updates; dismiss()
 * unregisters the pair and removes its windows.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.accessibilityservice.GestureDescription;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bean.GestureRecord;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.util.BitmapUtil;
import com.fast.ax.autoclicker.automatictap.util.DisplayUtil;

import app.settings.SettingsStore;
import app.stats.StatUtils;

import java.util.ArrayList;
import java.util.List;

public class MovablePairTextView extends View implements PreviewCallback {
    /**
     * Gets its duration and repeat count from startAnimation; the MovablePairAnimatorListener
     * added in show() receives every update.
     */
    public final ValueAnimator animator = ValueAnimator.ofInt(0, 100);
    /**
     * Reused buffer for getLocationOnScreen in getPreview, so repeated preview requests do not
     * allocate a new array.
     */
    public final int[] screenLocation = {0, 0};
    /**
     * Committed end position in this view's coordinates; endX and endY hold the live value during
     * a drag and are copied here only on ACTION_UP.
     */
    public Point endPoint;
    public WindowManager.LayoutParams endLayoutParams;
    public int endX;
    public int endY;
    public MovableTextView endView;
    /**
     * Set by the hit test on ACTION_DOWN; at most one of startSelected and endSelected stays true,
     * and both are cleared on ACTION_UP.
     */
    public boolean endSelected;
    /**
     * True after clearPreview and false after showPreview; while true, DragTouchListener consumes
     * every touch without moving or clicking the icons.
     */
    public boolean paused = false;
    public WindowManager.LayoutParams startLayoutParams;
    /**
     * Live start center, rewritten on every ACTION_MOVE while the start point is selected;
     * startPoint only catches up on ACTION_UP.
     */
    public int startX;
    public int startY;
    public Point startPoint;
    public boolean startSelected;
    /**
     * Built lazily by getPreview from the current script's timing, or replaced through setPreview;
     * its points are in screen coordinates.
     */
    public GestureRecord previewRecord;
    public String text;
    public MovableTextView startView;
    public WindowManager windowManager;
    /**
     * Set by dismiss() and cleared only by a show() that adds both windows; while set, showPreview
     * and clearPreview do nothing.
     */
    public boolean dismissed;
    /**
     * Together with lastTouchX, this is the touch position at the last ACTION_DOWN in display-view
     * coordinates; ACTION_MOVE compares against this fixed value, not the previous move.
     */
    public float lastTouchY;
    /**
     * Edge mode lets the icon windows extend past the screen, and lets a dragged point snap onto
     * the display border instead of stopping a touch radius inside it.
     */
    public boolean edge;
    /**
     * Shared by both icons' DragTouchListeners, so a click on either icon blocks another click on
     * both for 500 ms.
     */
    public long lastClickTime;
    /**
     * Gap, passed through d_2.dpToPx, between the default start point and the end point above it.
     */
    public int verticalOffset;
    public int halfIconSize;
    /**
     * Half the configured icon size after d_2.dpToPx. It serves as the hit-test half-width, the
     * margin kept from window edges, and the offset from a point to its icon window's top-left
     * corner.
     */
    public int touchRadius;
    public int moveDistance;
    public float lastTouchX;

    public MovablePairTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovablePairTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The same icon size setting sizes the windows in createLayoutParams, so touchRadius
        // matches half of each icon window.
        int size = SettingsStore.getInt("settings.icon.size-type.custom");
        verticalOffset = 120;
        halfIconSize = size / 2;
        touchRadius = com.google.android.play.core.appupdate.d_2.dpToPx(getContext(), halfIconSize);
        // 1. 获取资源 ID
        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;

        //2. 根据资源ID获取响应的尺寸值
        if (statusBarHeightId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
        }
        startView = (MovableTextView) LayoutInflater.from(getContext()).inflate(R.layout.preview_point_view, null);
        startView.setBackground(new BitmapDrawable(getResources(), BitmapUtil.getPointBitmap(getContext())));
        // The transparency setting is shifted by 50 and divided by 100; a setting of 30 gives
        // alpha 0.8, shared by both icons.
        float alpha = (float) (SettingsStore.getInt("settings.icon.tr") + 50) / 100.0f;
        startView.setAlpha(alpha);

        endView = (MovableTextView) LayoutInflater.from(getContext()).inflate(R.layout.preview_point_view, null);
        endView.setBackground(new BitmapDrawable(getResources(), BitmapUtil.getPointBitmap(getContext())));
        endView.setAlpha(alpha);

        // 获取window manager
        windowManager = EasyClickApplication.instance.getWindowManager();
        startView.setWindowManager(windowManager);

        endView.setWindowManager(windowManager);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;

        // 获取屏幕信息
        // 计算初始位置
        // 水平居中
        // 垂直居中
        DisplayUtil.isLandscape(getContext());
        // Both points start at the screen center. The end point is then raised by what d_2.dpToPx gives
        // for verticalOffset, so the two icons do not sit on one spot.
        startX = (screenWidth / 2);
        startY = (screenHeight / 2);
        endX = startX;
        endY = startY - com.google.android.play.core.appupdate.d_2.dpToPx(getContext(), verticalOffset);

        // show() hands these Point objects to the icons, and ACTION_UP later writes into them in
        // place.
        startPoint = new Point(startX, startY);
        endPoint = new Point(endX, endY);
    }

    public int getMoveDistance() {
        return moveDistance;
    }

    public void setMoveDistance(int moveDistance) {
        this.moveDistance = moveDistance;
    }

    public void setCallback(Callback callback) {

    }

    /**
     * Resumes the pair: clears paused so drags work again, and forwards the call to both icons.
     * Edge mode is only ever switched on here, never off.
     */
    @Override
    public final void showPreview() {
        if (dismissed) {
            return;
        }
        if (edge) {
            startView.setEdge(true);
            endView.setEdge(true);
        }
        paused = false;
        startView.showPreview();
        endView.showPreview();
    }

    /**
     * Enabling preview hides this view, which also makes startAnimation and stopAnimation return
     * early, and puts both icons into preview mode; the display view is redrawn in both cases.
     */
    @Override
    public final void setPreviewEnabled(boolean enabled) {
        if (enabled) {
            setVisibility(INVISIBLE);
            startView.setPreviewEnabled(true);
            endView.setPreviewEnabled(true);
        } else {
            setVisibility(VISIBLE);
            startView.setPreviewEnabled(false);
            endView.setPreviewEnabled(false);
        }
        MovablePairDisplayView.getInstance(getContext()).invalidate();
    }

    /**
     * Pauses the pair, so the touch listener ignores all events until showPreview runs again.
     */
    @Override
    public final void clearPreview() {
        if (dismissed) {
            return;
        }
        if (edge) {
            startView.setEdge(true);
            endView.setEdge(true);
        }
        paused = true;
        startView.clearPreview();
        endView.clearPreview();
    }

    /**
     * Builds an icon-sized overlay window whose top-left corner sits half an icon up and left of
     * the point, so the icon is centered on it; with size 60 and point (540, 960) the origin is
     * (540 - d_2.dpToPx(30), 960 - d_2.dpToPx(30)).
     */
    public final WindowManager.LayoutParams createLayoutParams(Context context, Point point) {
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Android accepts this window type only through an accessibility service's window manager.
        layoutParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch-modal, so touches outside the small icon window reach
        // whatever lies below it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Lets the window reach past the screen bounds, which edge mode needs when a point snaps
        // onto the display border.
        if (edge) {
            layoutParams.flags = layoutParams.flags
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        }
        int boxSize1 = (SettingsStore.getInt("settings.icon.size-type.custom"));
        layoutParams.width = com.google.android.play.core.appupdate.d_2.dpToPx(context, boxSize1);
        layoutParams.height = com.google.android.play.core.appupdate.d_2.dpToPx(context, boxSize1);
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.y = point.y - com.google.android.play.core.appupdate.d_2.dpToPx(context, boxSize1 / 2);
        layoutParams.x = point.x - com.google.android.play.core.appupdate.d_2.dpToPx(context, boxSize1 / 2);
        return layoutParams;
    }

    /**
     * Marks the pair dismissed first, so preview calls stop at once. It then unregisters from the
     * display view, removes the shared display window when the attach count reaches zero, and
     * removes both icon windows. A failure while removing the icons is printed and ends the
     * method.
     */
    @Override
    public final void dismiss() {
        try {
            dismissed = true;
            MovablePairDisplayView.getInstance(getContext()).previewViews.remove(this);
            MovablePairDisplayView displayView = MovablePairDisplayView.getInstance(getContext());
            displayView.attachCount--;
            // 没有预览使用时移除共享的显示层
            if (displayView.attachCount == 0) {
                try {
                    EasyClickApplication.instance.getWindowManager().removeView(displayView);
                } catch (Exception e) {
                }
            }
            windowManager.removeView(startView);
            windowManager.removeView(endView);
            MovablePairDisplayView.getInstance(getContext()).postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_UP:
                return super.dispatchTouchEvent(ev);
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Places both icons at startPoint and endPoint, gives each its own DragTouchListener, labels
     * the end icon with a plus sign, registers with the shared display view and adds the two icon
     * windows. Any exception is swallowed and leaves dismissed unchanged.
     */
    public final void show() {
        startLayoutParams = createLayoutParams(getContext(), startPoint);
        endLayoutParams = createLayoutParams(getContext(), endPoint);
        startView.setPoint(startPoint);
        startView.setLayoutParams(startLayoutParams);
        startView.setOnTouchListener(new DragTouchListener(windowManager));
        endView.setPoint(endPoint);
        endView.setLayoutParams(endLayoutParams);
        endView.setOnTouchListener(new DragTouchListener(windowManager));
        endView.setText("+");
        MovablePairAnimatorListener listener = new MovablePairAnimatorListener(this);
        animator.addUpdateListener(listener);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        params.format = PixelFormat.RGBA_8888;
        Point point = new Point(startX, startY);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        try {
            // Registration happens before the icons are added, so the display view already lists
            // this pair when it is invalidated just below.
            MovablePairDisplayView.getInstance(getContext()).previewViews.add(this);
            MovablePairDisplayView.getInstance(getContext()).attachToWindow();

            windowManager.addView(startView, startLayoutParams);
            windowManager.addView(endView, endLayoutParams);
            MovablePairDisplayView.getInstance(getContext()).invalidate();
            // Cleared only after both windows were added, so a show that fails keeps the pair
            // dismissed if it was dismissed before.
            dismissed = false;
        } catch (Exception e) {

        }
    }

    /**
     * Starts the pulse on the application handler, sized to the gesture duration capped at
     * GestureDescription.getMaxGestureDuration(). It is skipped when this view is invisible, when
     * StatUtils.initialized is set, or when the animator is already running.
     */
    public final void startAnimation(final long duration) {
        if (getVisibility() == INVISIBLE) {
            return;
        }
        if (StatUtils.initialized) {
            return;
        }
        EasyClickApplication.instance.handler.post(new Runnable() {
            @Override
            public final void run() {
                if (animator.isRunning()) {
                    return;
                }
                long maxGestureDuration = GestureDescription.getMaxGestureDuration();
                long limitedDuration = duration > maxGestureDuration
                        ? GestureDescription.getMaxGestureDuration() : duration;
                int interval = 300;
                // The cast applies to limitedDuration before dividing. There is one run plus count
                // repeats, so 1000 ms gives 1000 / 300 - 1 = 2 repeats, three 300 ms cycles in
                // all; anything under 600 ms gets a single cycle.
                int count = (int) limitedDuration / interval - 1;
                animator.setDuration(interval);
                if (count < 0) {
                    count = 0;
                }
                animator.setRepeatCount(count);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.start();
            }
        });

    }

    /**
     * Posted to the same handler as startAnimation, so it runs after any pending start; end()
     * jumps the animator to its final value.
     */
    public final void stopAnimation() {
        if (getVisibility() == INVISIBLE) {
            return;
        }
        if (StatUtils.initialized) {
            return;
        }
        EasyClickApplication.instance.handler.post(new Runnable() {
            @Override
            public final void run() {
                if (animator.isRunning()) {
                    animator.end();
                }
            }
        });

    }

    public String getText() {
        return text;
    }

    /**
     * Returns the cached record with its two points refreshed into screen coordinates by adding
     * this view's current screen location to each window-local point. Start (540, 960) with the
     * view at (0, 72) becomes (540, 1032).
     */
    @Override
    public Record getPreview() {
        if (previewRecord == null) {
            // Delay, duration and their units are copied from the current script only when the
            // record is first made; later script changes do not reach an existing record.
            EClickScript script = ScriptManager.getInstance().getCurrentScript();
            long delay = script.getDelay();
            long duration = script.getDuration();
            int delayUnit = script.getDelayUnit();
            int durationUnit = script.getDurationUnit();

            previewRecord = new GestureRecord();
            previewRecord.setStartTime(0L);
            previewRecord.setEndTime(0L);
            previewRecord.setDelay(delay);
            previewRecord.setDelayUnit(delayUnit);
            previewRecord.setDuration(duration);
            previewRecord.setDurationUnit((durationUnit));
            previewRecord.setLand(DisplayUtil.isLandscape(getContext()));
            int[] location = {0, 0};
            getLocationOnScreen(location);
            // setPreview subtracts this saved screen offset to turn screen points back into window
            // points.
            previewRecord.setDeltaX(location[0]);
            previewRecord.setDeltaY(location[1]);
        }
        List<Point> originalPoints = previewRecord.getPoints();
        // 计算新点
        int[] screenLoc = screenLocation;
        getLocationOnScreen(screenLoc);
        int newStartX = startX + screenLoc[0];
        int newStartY = startY + screenLoc[1];
        int newEndX = endX + screenLoc[0];
        int newEndY = endY + screenLoc[1];
        ArrayList<Point> newPoints = null;

        // The list is replaced only when it is missing, does not hold exactly two points, or
        // differs from the new positions; an unchanged pair keeps the same list.
        if (originalPoints == null || originalPoints.isEmpty()
                || originalPoints.size() != 2
                || originalPoints.get(0).x != newStartX
                || originalPoints.get(0).y != newStartY
                || originalPoints.get(1).x != newEndX
                || originalPoints.get(1).y != newEndY) {
            newPoints = new ArrayList<>();
            newPoints.add(new Point(newStartX, newStartY));
            newPoints.add(new Point(newEndX, newEndY));
        }
        if (newPoints != null) {
            previewRecord.setPoints(newPoints);
        }
        return previewRecord;
    }

    /**
     * Adopts a record, which must be a GestureRecord with at least two points. It maps the first
     * two screen points back into view coordinates by subtracting the stored delta, so (540, 1032)
     * with delta (0, 72) gives (540, 960). Only fields change; the icon windows and their layout
     * params are not touched.
     */
    public void setPreview(Record record) {
        previewRecord = (GestureRecord) record;
        if (previewRecord == null || previewRecord.getPoints() == null) {
            return;
        }
        Point p1 = (Point) previewRecord.getPoints().get(0);
        Point p2 = (Point) previewRecord.getPoints().get(1);
        record.isLand();

        //      P_window     =      P_screen       -      L_window
        // auto 适配点位置调整
        startPoint = new Point(p1.x - previewRecord.getDeltaX(), p1.y - previewRecord.getDeltaY());
        endPoint = new Point(p2.x - previewRecord.getDeltaX(), p2.y - previewRecord.getDeltaY());
        startX = startPoint.x;
        startY = startPoint.y;
        endX = endPoint.x;
        endY = endPoint.y;
    }

    /**
     * Drag logic for both points, in the display view's coordinates: the raw screen position minus
     * the display view's screen location. DragTouchListener feeds it touches on the icons.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int[] location = {0, 0};
        MovablePairDisplayView displayView = MovablePairDisplayView.getInstance(getContext());
        displayView.getLocationOnScreen(location);

        float centerXRaw = event.getRawX();
        float centerYRaw = event.getRawY();
        float centerX = centerXRaw;
        float centerY = centerYRaw;
        float rangeRadius = touchRadius;
        Log.d("tagtag", "view x:" + displayView.windowWidth + " y:" + displayView.windowHeight);

        Log.d("tagtag", "not raw x:" + location[0] + " y:" + location[1]);
        Log.d("tagtag", "raw x:" + centerXRaw + " y:" + centerYRaw);
        Log.d("tagtag", "clickclick x:" + (centerX - location[0]) + " y:" + (centerY - location[1]));

        centerX -= location[0];
        centerY -= location[1];

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // 只处理移动事件
                boolean needUpdate = Math.abs(centerX - lastTouchX) > 0 || Math.abs(centerY - lastTouchY) > 0;
                if (needUpdate) {
                    // 判断位置合理性
                    // 避免超出屏幕外
                    // 获取当前preview和指针的位置，
                    if (startSelected) {
                        int dx = (int) centerX;
                        int dy = (int) centerY;

                        // In edge mode, a point within rangeRadius of a border snaps onto it: with
                        // displayRight 1080 and radius 45, any dx from 1035 upward becomes 1079.
                        if (edge) {
                            if (dx >= displayView.displayRight - rangeRadius) {
                                dx = displayView.displayRight - 1;
                            }
                            if (dx <= displayView.originX + rangeRadius) {
                                dx = displayView.originX;
                            }
                            if (dy >= displayView.displayBottom - rangeRadius) {
                                dy = displayView.displayBottom - 1;
                            }
                            if (dy <= displayView.originY + rangeRadius) {
                                dy = displayView.originY;
                            }
                        } else {
                            // Otherwise the center is kept a full touchRadius inside the window so
                            // the icon stays wholly visible; a window 1080 wide with radius 45
                            // limits dx to 45..1035.
                            if (dx >= displayView.getWindowWidth() - touchRadius) {
                                dx = displayView.getWindowWidth() - touchRadius;
                            }
                            if (dx <= touchRadius) {
                                dx = touchRadius;
                            }
                            if (dy >= displayView.getWindowHeight() - touchRadius) {
                                dy = displayView.getWindowHeight() - touchRadius;
                            }
                            if (dy <= touchRadius) {
                                dy = touchRadius;
                            }
                        }

                        // Only the live coordinates change here; startPoint is left alone until
                        // ACTION_UP.
                        startX = dx;
                        startY = dy;
                        Log.d("tagtag", "clickclick x:" + dx + " y:" + dy);
                    }

                    // The end point gets the same clamping as the start point.
                    if (endSelected) {
                        int dx = (int) centerX;
                        int dy = (int) centerY;
                        if (edge) {
                            if (dx >= displayView.displayRight - rangeRadius) {
                                dx = displayView.displayRight - 1;
                            }
                            if (dx <= displayView.originX + rangeRadius) {
                                dx = displayView.originX;
                            }
                            if (dy >= displayView.displayBottom - rangeRadius) {
                                dy = displayView.displayBottom - 1;
                            }
                            if (dy <= displayView.originY + rangeRadius) {
                                dy = displayView.originY;
                            }
                        } else {
                            if (dx >= displayView.getWindowWidth() - touchRadius) {
                                dx = displayView.getWindowWidth() - touchRadius;
                            }
                            if (dx <= touchRadius) {
                                dx = touchRadius;
                            }
                            if (dy >= displayView.getWindowHeight() - touchRadius) {
                                dy = displayView.getWindowHeight() - touchRadius;
                            }
                            if (dy <= touchRadius) {
                                dy = touchRadius;
                            }
                        }

                        endX = dx;
                        endY = dy;
                    }
                }

                // Redraws the shared display view on every move, even when nothing is selected.
                MovablePairDisplayView.getInstance(getContext()).invalidate();

                break;
            }
            case MotionEvent.ACTION_UP: {
                // Commits the dragged coordinates into the existing Point objects in place rather
                // than replacing them.
                startSelected = endSelected = false;
                if (startPoint != null) {
                    startPoint.x = startX;
                    startPoint.y = startY;
                }
                if (endPoint != null) {
                    endPoint.x = endX;
                    endPoint.y = endY;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // Kept as the reference point for the change check in ACTION_MOVE.
                lastTouchX = centerX;
                lastTouchY = centerY;

                // 判断是否在预览范围内touch
                startSelected = (centerX > startX - touchRadius && centerX < startX + touchRadius)
                        && (centerY > startY - touchRadius && centerY < startY + touchRadius);
                // Like the start test above, this hit test is an open square of side 2 *
                // touchRadius around the point, not a circle.
                endSelected = (centerX > endX - touchRadius && centerX < endX + touchRadius)
                        && (centerY > endY - touchRadius && centerY < endY + touchRadius);
                Log.d("tagtag", "startPoint x:" + startX + " y:" + startY);
                // When both squares are hit, start wins only if the finger is strictly closer to
                // it on both axes. For a touch at (100, 100), start (90, 95) and end (120, 80),
                // start is closer in x (10 vs 20) and in y (5 vs 20), so end is deselected.
                if (startSelected && endSelected) {
                    // 点选中位置和指针水平或者垂直距离过小
                    // 或者点在指针区域
                    // 判断选择哪个点
                    if (Math.abs(centerX - startX) < Math.abs(centerX - endX) &&
                            Math.abs(centerY - startY) < Math.abs(centerY - endY)) {
                        endSelected = false;
                    } else {
                        startSelected = false;
                    }
                }

                if (startSelected || endSelected) {
                    MovablePairDisplayView.getInstance(getContext()).invalidate();
                }

            }
        }
        // Always defers to View's own handling; DragTouchListener ignores this return value.
        return super.onTouchEvent(event);
    }

    /**
     * Only the start icon shows this text; the end icon keeps the plus sign set in show().
     */
    public void setText(String text) {
        this.text = text;
        if (startView != null) {
            startView.setText(text);
        }
    }

    public void setEdge(boolean edge) {
        this.edge = edge;
    }

    /**
     * Hidden pairs are previews: both points and the line are out of sight.
     */
    public void setHidden(boolean hidden) {
        setPreviewEnabled(hidden);
    }

    /**
     * Only the start icon gets the listener, and DragTouchListener fires it through performClick
     * on short taps.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        if (startView != null) {
            startView.setOnClickListener(listener);
        }
    }

    public interface Callback {
    }

    /**
     * Attached to each icon window. It feeds every event to the outer onTouchEvent first, so
     * selection and clamping are already done when it repositions the windows. It also turns short
     * taps into clicks, and it consumes every event.
     */
    public final class DragTouchListener implements View.OnTouchListener {
        public final WindowManager windowManager;
        public long downTime;

        public DragTouchListener(WindowManager manager) {
            super();
            windowManager = manager;
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            // While paused, events are consumed without reaching onTouchEvent, so nothing moves or
            // clicks.
            if (paused) {
                return true;
            }
            onTouchEvent(event);

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    return true;
                case MotionEvent.ACTION_UP:

                    // A click needs a press under 100 ms and a previous click more than 500 ms
                    // old; an 80 ms tap that comes 300 ms after the last click is dropped.
                    if (System.currentTimeMillis() - downTime < 100
                            && System.currentTimeMillis() - lastClickTime > 500
                    ) {
                        v.performClick();
                        lastClickTime = System.currentTimeMillis();
                        return true;
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (startSelected) {
                        // The window's top-left corner is the center minus touchRadius, which
                        // matches the half-size offset used in createLayoutParams.
                        startLayoutParams.x = startX - touchRadius;
                        startLayoutParams.y = startY - touchRadius;
                        Log.d("tagtag", "startViewLayoutParams x:" + startLayoutParams.x + " y:" + startLayoutParams.y);

                    }
                    Log.d("tagtag", "startViewLayoutParams x:" + startLayoutParams.x + " y:" + startLayoutParams.y);

                    // Both windows are updated on every move, selected or not; an unselected
                    // window just gets its current params again.
                    try {
                        windowManager.updateViewLayout(startView, startLayoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (endSelected) {
                        endLayoutParams.x = endX - touchRadius;
                        endLayoutParams.y = endY - touchRadius;
                    }
                    try {
                        windowManager.updateViewLayout(endView, endLayoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                default:
                    return true;

            }
        }
    }
}

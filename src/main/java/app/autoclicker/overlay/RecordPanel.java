/*
 * A draggable float panel, shown as an accessibility overlay during recording, with a chronometer,
 * a red dot, and pause, stop and remove buttons. Its start position, icon size and opacity come
 * from SettingsStore. A global layout listener recomputes the drag limits maxX and maxY, and moves
 * the panel to a fixed spot when the orientation changes. Every touch on the panel goes to
 * DragTouchListener. On a drag it moves the window. On a short, still tap it hit-tests the three
 * buttons. Those buttons act through the ScriptController reached from controlListener: stop ends
 * the session and hands the records to the current script, pause toggles recording, and remove
 * undoes the last gesture.
 */
package app.autoclicker.overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.play.ControllerHolder;
import app.play.ScriptController;
import app.play.ScriptSaveCallback;
import app.settings.SettingsStore;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ScriptEditDialog;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.fast.ax.autoclicker.automatictap.util.DisplayUtil;
import com.google.android.play.core.appupdate.d_2;

import java.util.ArrayList;
import java.util.Iterator;

public final class RecordPanel extends LinearLayout {
    /**
     * Shared with DragTouchListener, which edits x and y in place while dragging. RecordController
     * adds the panel with these same parameters.
     */
    public final WindowManager.LayoutParams layoutParams;
    /**
     * Fetched from the accessibility service while the panel is constructed, so the service must
     * already be available at that point.
     */
    public final WindowManager windowManager = (WindowManager) EasyClickApplication.instance.getAccessibilityService().getSystemService(Context.WINDOW_SERVICE);
    /**
     * inflate with this as the root attaches the layout and returns the root, so rootView is this
     * LinearLayout itself. That is why RecordPanel.this and rootView can stand for the same
     * window.
     */
    public final View rootView;
    public final Chronometer chronometer;
    public final ImageView redDot;
    public final ImageView pauseButton;
    public final ImageView stopButton;
    public final ImageView removeButton;
    /**
     * Wall-clock time of the last ACTION_DOWN, used on release to tell a tap from a drag.
     */
    public long lastTouchTime;
    /**
     * Elapsed realtime when recording started; the chronometer and the record time base d_2.recordTimeBase
     * count from it plus pausedDuration.
     */
    public long baseTime;
    /**
     * Elapsed realtime when the current pause began. Only setPaused(true) sets it.
     */
    public long pauseStartTime;
    /**
     * Total length of all finished pauses. setPaused adds it to baseTime when recording resumes.
     */
    public long pausedDuration;
    /**
     * Largest x and y the window may take so that the panel stays fully on screen. Each global
     * layout recomputes them.
     */
    public int maxX;
    public int maxY;
    /**
     * Orientation seen at the last check. A change moves the panel to a fixed offset.
     */
    public boolean landscape;
    public ControllerCallback controlListener;

    public RecordPanel(Context context) {
        super(context);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        layoutParams.format = PixelFormat.RGBA_8888;
        // The panel wraps its content and never takes focus. NOT_TOUCH_MODAL lets touches outside
        // it reach the windows below, and LAYOUT_NO_LIMITS lets the window extend past the screen
        // edges.
        layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            androidx.core.widget.o_2.extendIntoCutout(layoutParams);
        }
        landscape = DisplayUtil.isLandscape(context);
        // The saved start position is passed through d_2.dpToPx before it is used as window
        // coordinates.
        layoutParams.x = d_2.dpToPx(context,
                SettingsStore.getInt("settings.float-panel.start.x"));
        layoutParams.y = d_2.dpToPx(context,
                SettingsStore.getInt("settings.float-panel.start.y"));
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.record_panel_layout, this);
        View.OnTouchListener touchListener = new DragTouchListener(layoutParams, windowManager);
        rootView.setOnTouchListener(touchListener);
        rootView.setVisibility(View.VISIBLE);
        if (SettingsStore.getBoolean("settings.vip.dark")) {
            rootView.setBackgroundResource(R.drawable.v2_float_dark_bg);
        }
        // A stored value of 50 gives full opacity and 0 gives half. For example, 30 gives (30 +
        // 50) / 100 = 0.8.
        float alpha = (SettingsStore.getInt("settings.float-panel.tr") + 50) / 100f;
        rootView.setAlpha(alpha);
        pauseButton = rootView.findViewById(R.id.record_pause);
        // Only the pause, remove and stop icons are resized. The chronometer and the red dot keep
        // their layout sizes.
        setIconSize(pauseButton);
        removeButton = rootView.findViewById(R.id.record_remove);
        setIconSize(removeButton);
        stopButton = rootView.findViewById(R.id.record_stop);
        setIconSize(stopButton);
        chronometer = rootView.findViewById(R.id.record_chronometer);
        redDot = rootView.findViewById(R.id.iv_record_red_point);
        ViewTreeObserver observer = getViewTreeObserver();
        // Runs after every layout pass of the panel, so the drag limits follow both size and
        // orientation changes.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean l = DisplayUtil.isLandscape(context);
                // After a rotation, the panel is moved to d_2.dpToPx(context, 30) on both axes
                // instead of keeping coordinates set for the other orientation.
                if (l != landscape) {
                    landscape = l;
                    layoutParams.y = d_2.dpToPx(context, 30);
                    layoutParams.x = d_2.dpToPx(context, 30);
                    windowManager.updateViewLayout(RecordPanel.this, layoutParams);
                }
                // The screen location minus the window's x and y gives the panel's offset from its
                // window origin. maxX is then the display width less that offset and the panel
                // width. For example, width 1080, offset 0 and a 200-pixel panel give maxX 880.
                int[] loaction = new int[]{0, 0};
                getLocationOnScreen(loaction);
                loaction[0] -= layoutParams.x;
                loaction[1] -= layoutParams.y;
                maxX = getDisplayWidth() - loaction[0] - getWidth();
                maxY = getDisplayHeight() - loaction[1] - getHeight();
            }
        });
    }

    /**
     * Width and height are set to the same pixel size, taken from the custom size setting through
     * d_2.dpToPx. The view must already have layout params, which inflated children get from their
     * parent.
     */
    public final void setIconSize(ImageView i) {
        int _size = SettingsStore.getInt("settings.float.size-type.custom");
        int px = d_2.dpToPx(getContext(), _size);//dp
        ViewGroup.LayoutParams iparams = i.getLayoutParams();
        iparams.width = px;
        iparams.height = px;
        i.setLayoutParams(iparams);
    }

    /**
     * Pausing stores the pause start, freezes the chronometer and disables the red dot. Resuming
     * adds the pause length to pausedDuration and moves the chronometer base to baseTime plus that
     * total, so the shown time picks up where it stopped. For example, with baseTime 10000 and a
     * pause from 15000 to 18000, the base moves to 13000, and at 18000 the chronometer still shows
     * 5 s. Calls must alternate and start with true, because only a pause sets pauseStartTime.
     */
    public final void setPaused(boolean p) {
        View redpoint = this.redDot;
        ImageView play = pauseButton;
        Chronometer timer = this.chronometer;
        if (p) {
            pauseStartTime = SystemClock.elapsedRealtime();
            play.setImageResource(R.mipmap.v2_float_icon_1);
            timer.stop();
            redpoint.setEnabled(false);
        } else {
            play.setImageResource(R.mipmap.v2_float_icon_12);
            long t = SystemClock.elapsedRealtime();
            long paused = t - pauseStartTime;
            pausedDuration += paused;
            // The paused time is left out of both the chronometer and the recorded times.
            d_2.recordTimeBase = baseTime + pausedDuration;
            timer.setBase(d_2.recordTimeBase);
            timer.start();
            redpoint.setEnabled(true);
        }
    }

    /**
     * Both display sizes are read anew on each call rather than cached, so each layout pass uses
     * the metrics current at that time.
     */
    public final int getDisplayHeight() {
        DisplayMetrics dm = DisplayUtil.getDisplayMetrics(getContext());
        return dm.heightPixels;
    }

    public final int getDisplayWidth() {
        DisplayMetrics dm = DisplayUtil.getDisplayMetrics(getContext());
        return dm.widthPixels;
    }


    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setControlListener(ControllerCallback cl) {
        this.controlListener = cl;
    }

    /**
     * Handles every touch on the panel and always returns true, so the panel consumes all of them.
     * A drag moves the window by raw-coordinate deltas, clamped to 0..maxX and 0..maxY. A quick,
     * nearly still tap is routed to whichever button's rectangle contains it.
     */
    public final class DragTouchListener implements View.OnTouchListener {

        public final WindowManager.LayoutParams params;
        public final WindowManager windowManager;
        /**
         * Raw position at the previous move. 0 means no move has been seen since the last release.
         */
        public float lastRawX = 0.f;
        public float lastRawY = 0.f;
        /**
         * Raw position at ACTION_DOWN, compared on release to decide whether the pointer stayed
         * still.
         */
        public float downRawX = 0.f;
        public float downRawY = 0.f;
        /**
         * Time of the last handled button tap. Taps within 500 ms of it are ignored.
         */
        public long lastClickTime = 0;

        public DragTouchListener(WindowManager.LayoutParams params, WindowManager wm) {
            this.windowManager = wm;
            this.params = params;
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            Log.d("abc", "RecordPanel consume");
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    lastTouchTime = System.currentTimeMillis();
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    // The first move after a press only seeds the previous position, which gives a
                    // zero delta, so the window does not jump to the finger.
                    if (lastRawX == 0 || lastRawY == 0) {
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                    }
                    float curRawX = event.getRawX();
                    float curRawY = event.getRawY();
                    float deltaX = curRawX - lastRawX;
                    float deltaY = curRawY - lastRawY;

                    // params.x and params.y are ints, so += truncates the float sum. For example,
                    // x 100 plus a delta of 3.7 gives 103.
                    params.x += deltaX;
                    params.y += deltaY;
                    if (params.x <= 0) {
                        params.x = 0;
                    }
                    if (params.y <= 0) {
                        params.y = 0;
                    }
                    if (params.x >= maxX) {
                        params.x = maxX;
                    }
                    if (params.y >= maxY) {
                        params.y = maxY;
                    }
                    // v is the panel that was added with these params, so this call moves the
                    // whole panel window.
                    windowManager.updateViewLayout(v, params);
                    lastRawX = curRawX;
                    lastRawY = curRawY;
                }
                break;
                case MotionEvent.ACTION_UP: {
                    // Resetting to 0 marks the next move as the start of a new drag.
                    lastRawX = 0;
                    lastRawY = 0;
                    // It is a tap only if the release comes within 500 ms of the down and the
                    // pointer moved less than d_2.dpToPx(context, 2) raw pixels on both axes.
                    if (System.currentTimeMillis() - lastTouchTime < 500L) {//click
                        if ((Math.abs(event.getRawX() - downRawX) < d_2.dpToPx(
                                ((View) rootView).getContext(), 2))
                                && (Math.abs(event.getRawY() - downRawY) < d_2.dpToPx(
                                ((View) rootView).getContext(), 2))) {
                            float x = event.getX();
                            float y = event.getY();
                            Rect rect = new Rect();
                            // A second tap within 500 ms of the last handled one is swallowed, so
                            // a double tap cannot run a button's action twice.
                            if (System.currentTimeMillis() - lastClickTime < 500L) {
                                return true;
                            }
                            // The three buttons are checked in turn against one Rect, which each
                            // getGlobalVisibleRect call overwrites.
                            if (controlListener != null) {
                                if (stopButton != null) {
                                    stopButton.getGlobalVisibleRect(rect);
                                    if (rect.contains((int) x, (int) y)) {
                                        lastClickTime = System.currentTimeMillis();
                                        // stop recording and hand the records over to the current script
                                        ScriptController modeController = ((ControllerHolder) controlListener).controller;
                                        RecordController recordController = modeController.recordController;
                                        if (recordController != null && !recordController.finished) {
                                            RecordController current = modeController.recordController;
                                            RecordOverlayView overlay;
                                            if (current.finished) {
                                                overlay = current.backgroundView;
                                            } else {
                                                // finished is set first, so a replay callback that
                                                // arrives later skips showOverlay and restorePanel
                                                // and the windows stay hidden.
                                                current.finished = true;
                                                current.hideOverlay();
                                                current.hidePanel();
                                                ArrayList<Record> records = current.records;
                                                if (records != null && records.size() != 0) {
                                                    EClickScript currentScript = ScriptManager.getInstance()
                                                            .getCurrentScript();
                                                    if (currentScript != null) {
                                                        // A single record takes the script's own delay and
                                                        // unit, and its duration is end minus start. For
                                                        // example, start 1000 and end 1300 give 300.
                                                        if (current.records.size() == 1) {
                                                            current.records.get(0).setDelay(currentScript.getDelay());
                                                            current.records.get(0)
                                                                    .setDelayUnit(currentScript.getDelayUnit());
                                                            current.records.get(0)
                                                                    .setDuration(current.records.get(0).getEndTime()
                                                                    - current.records.get(0).getStartTime());
                                                        } else {
                                                            // each delay is the gap until the next record starts
                                                            Iterator<Record> iterator = current.records.iterator();
                                                            // For example, records spanning 0 to 200 and 500 to
                                                            // 650 give the first one delay 300 and duration 200.
                                                            // The last one gets duration 150 plus the script's
                                                            // delay and unit.
                                                            Record record = iterator.next();
                                                            while (iterator.hasNext()) {
                                                                Record next = iterator.next();
                                                                record.setDelay(next.getStartTime()
                                                                        - record.getEndTime());
                                                                record.setDuration(record.getEndTime()
                                                                        - record.getStartTime());
                                                                record = next;
                                                            }
                                                            record.setDuration(record.getEndTime()
                                                                    - record.getStartTime());
                                                            record.setDelay(currentScript.getDelay());
                                                            record.setDelayUnit(currentScript.getDelayUnit());
                                                        }
                                                    }
                                                }
                                                // Whenever a current script exists, it receives the
                                                // controller's list, even when that list is empty.
                                                if (ScriptManager.getInstance().getCurrentScript() != null) {
                                                    ScriptManager.getInstance().getCurrentScript()
                                                            .setRecordList(current.records);
                                                }
                                                overlay = current.backgroundView;
                                            }
                                            // The marker overlay stays on screen after stopping,
                                            // undimmed, with every marker back at full opacity.
                                            // It takes the place of the controller's own overlay,
                                            // which leaves the window first.
                                            modeController.hideOverlay();
                                            modeController.recordOverlay = overlay;
                                            if (overlay != null) {
                                                modeController.overlayShown = true;
                                                overlay.fadeEnabled = false;
                                                ArrayList pointViews = overlay.overlayViews;
                                                if (pointViews != null && !pointViews.isEmpty()) {
                                                    for (int i = 0; i < pointViews.size(); i++) {
                                                        ((View) pointViews.get(i)).setAlpha(1.0F);
                                                    }
                                                }
                                            }
                                            // stopRequested lets the edit dialog open only once until
                                            // it is answered. An empty recording brings the float
                                            // panel straight back.
                                            if (modeController.script.getRecordList() != null
                                                    && !modeController.script.getRecordList().isEmpty()) {
                                                if (!modeController.stopRequested) {
                                                    modeController.stopRequested = true;
                                                    new ScriptEditDialog(modeController.context, modeController.script,
                                                            new ScriptSaveCallback(modeController)).show();
                                                }
                                            } else {
                                                modeController.refreshFloat();
                                            }
                                            // The script mode appears in both the event name and
                                            // the value. For example, mode 2 gives the event
                                            // mode_2_stop_record with value 2.
                                            AnalyticsHelper.trackFloatPanel("mode_" + modeController.script.getMode()
                                                    + "_stop_record", "" + modeController.script.getMode());
                                            // Clearing the reference makes later stop, pause and
                                            // remove taps do nothing for this session.
                                            modeController.recordController = null;
                                        }
                                    }
                                }
                                // This check runs after the stop check on the same tap. A tap that
                                // just stopped recording finds recordController null here.
                                if (RecordPanel.this.pauseButton != null) {
                                    RecordPanel.this.pauseButton.getGlobalVisibleRect(rect);
                                    if (rect.contains((int) x, (int) y)) {
                                        lastClickTime = System.currentTimeMillis();
                                        // toggle between paused and recording
                                        RecordController recordController =
                                                ((ControllerHolder) controlListener).controller.recordController;
                                        if (recordController != null) {
                                            // On resume, the panel is removed before the gesture
                                            // overlay is added and re-added after it. This leaves
                                            // the panel added last, so it is stacked above the
                                            // full-screen overlay.
                                            if (recordController.paused) {
                                                recordController.paused = false;
                                                recordController.hidePanel();
                                                recordController.showOverlay();
                                                recordController.restorePanel();
                                                RecordPanel panel = recordController.panel;
                                                if (panel != null) {
                                                    panel.setPaused(recordController.paused);
                                                }
                                            } else {
                                                // Pausing removes only the gesture overlay. The
                                                // panel stays on screen for the resume tap.
                                                recordController.paused = true;
                                                recordController.hideOverlay();
                                                RecordPanel panel = recordController.panel;
                                                if (panel != null) {
                                                    panel.setPaused(recordController.paused);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Undo removes only the last Record and the last entry of
                                // overlayViews. With no records nothing happens, even if markers
                                // remain.
                                if (RecordPanel.this.removeButton != null) {
                                    RecordPanel.this.removeButton.getGlobalVisibleRect(rect);
                                    if (rect.contains((int) x, (int) y)) {
                                        lastClickTime = System.currentTimeMillis();
                                        // drop the last recorded gesture and its marker
                                        RecordController recordController =
                                                ((ControllerHolder) controlListener).controller.recordController;
                                        if (recordController != null) {
                                            ArrayList<Record> records = recordController.records;
                                            if (records != null && !records.isEmpty()) {
                                                ArrayList<Record> list = recordController.records;
                                                list.remove(list.size() - 1);
                                                RecordOverlayView overlay = recordController.backgroundView;
                                                if (overlay != null) {
                                                    ArrayList pointViews = overlay.overlayViews;
                                                    if (pointViews != null && !pointViews.isEmpty()) {
                                                        // The marker is taken out of the list before it is
                                                        // detached from the view, so a failed removeView
                                                        // still leaves the list shortened.
                                                        View lastView = (View) pointViews.remove(pointViews.size() - 1);
                                                        try {
                                                            overlay.removeView(lastView);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    recordController.backgroundView.applyFadeAlpha();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }

            return true;
        }
    }

}

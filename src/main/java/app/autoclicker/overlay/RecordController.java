/*
 * Manages the three accessibility-overlay windows of a recording session: the float panel, a
 * full-screen gesture overlay that takes touches, and a full-screen background that touches pass
 * through and that shows a marker for each recorded gesture. For each captured Record, onRecord
 * appends it to records and marks it on the background. It then takes the panel and the overlay
 * off the screen and replays the gesture after REPLAY_DELAY_MILLIS. When the replay ends,
 * RecordCompletedListener calls showOverlay and restorePanel. The attached flags track which
 * windows are in the window manager. Setting finished makes showOverlay and restorePanel return at
 * once.
 */
package app.autoclicker.overlay;

import android.app.Service;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.bean.Record;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RecordController {
    /**
     * Milliseconds, counted on the computation scheduler in onRecord before RecordObserver
     * dispatches the gesture.
     */
    public static final long REPLAY_DELAY_MILLIS = 100L;
    public RecordPanel panel;
    public volatile GestureOverlayView overlayView;
    public RecordOverlayView backgroundView;
    /**
     * True while the panel is taken to be in its window manager. restorePanel skips adding it when
     * this is set. hidePanel clears it even when the removal throws.
     */
    public volatile boolean panelAttached;
    /**
     * Set only after addView succeeds and cleared only after removeViewImmediate succeeds, so a
     * failed call leaves it unchanged.
     */
    public volatile boolean overlayAttached;
    public volatile boolean backgroundAttached;
    /**
     * Once true, showOverlay and restorePanel return at once. RecordPanel's stop button sets it.
     */
    public volatile boolean finished;
    /**
     * While true, a finished replay re-adds only the panel and not the gesture overlay.
     */
    public volatile boolean paused;
    public final Context context;
    public RecordListener recordListener;
    public ControllerCallback controlListener;
    /**
     * Recorded gestures in capture order. RecordPanel's remove button drops the last one, and its
     * stop button turns start and end times into delays and durations.
     */
    public ArrayList<Record> records;

    public RecordController(Context context) {
        this.records = new ArrayList<>();
        this.context = context;
    }

    /**
     * Shared settings for the full-screen overlays: origin at the top-left at 0,0, matching the
     * parent in both directions, not focusable, and passed to o_2.extendIntoCutout on API 28 and
     * above. Each call returns a new object, so callers may change flags without touching other
     * windows.
     */
    public static WindowManager.LayoutParams createOverlayParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.x = 0;
        layoutParams.y = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            androidx.core.widget.o_2.extendIntoCutout(layoutParams);
        }
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        return layoutParams;
    }

    /**
     * Builds the marker view the first time and adds it only while it is not attached. If addView
     * throws, backgroundAttached stays false and the next call tries again.
     */
    public final void showBackground() {
        if (backgroundView == null) {
            MyAccessibilityService context = EasyClickApplication.instance.getAccessibilityService();
            backgroundView = new RecordOverlayView(context);
        }
        if (!backgroundAttached) {
            WindowManager windowManager = (WindowManager) EasyClickApplication.instance.getAccessibilityService().getSystemService(Service.WINDOW_SERVICE);
            WindowManager.LayoutParams layoutParams = createOverlayParams();
            // Replaces the shared flags with a set that includes FLAG_NOT_TOUCHABLE, so touches on
            // the marker window go to the windows beneath it.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            try {
                backgroundView.setAlpha(true);
                windowManager.addView(backgroundView, layoutParams);
                backgroundAttached = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The view, its listener and its window setup are created only on the first call, and later
     * calls reuse them. Every call resets the view, and addView is tried only while the overlay is
     * not attached.
     */
    public final void showOverlay() {
        if (finished) return;
        WindowManager windowManager = (WindowManager) EasyClickApplication.instance.getAccessibilityService().getSystemService(Service.WINDOW_SERVICE);
        WindowManager.LayoutParams layoutParams = createOverlayParams();
        if (overlayView == null) {
            overlayView = new GestureOverlayView(context);
            recordListener = new RecordListener() {
                @Override
                public final void onRecord(Record record) {
                    records.add(record);
                    try {
                        showBackground();
                        backgroundView.addRecord(record);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both windows leave before the replay, so the dispatched gesture reaches the
                    // windows beneath instead of this full-screen overlay.
                    hidePanel();
                    hideOverlay();
                    // play the recorded gesture back, then bring the overlay back on the main thread;
                    // the short delay lets the windows leave before the gesture is dispatched
                    Observable.just(record)
                            .delay(REPLAY_DELAY_MILLIS, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RecordObserver(RecordController.this));
                }
            };
            overlayView.setRecordListener(recordListener);
            overlayView.setVisibility(View.VISIBLE);
            overlayView.setLayoutParams(layoutParams);
            overlayView.setWindowManager(windowManager);
        }
        overlayView.reset();
        if (!overlayAttached) {
            try {
                windowManager.addView(overlayView, layoutParams);
                overlayAttached = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks the panel detached whether or not the removal succeeded, so a later restorePanel will
     * try to add it again.
     */
    public final void hidePanel() {
        try {
            panel.windowManager.removeView(panel.rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        panelAttached = false;
    }

    /**
     * panelAttached becomes true even when addView throws, so after a failed add no further
     * attempt is made until hidePanel runs.
     */
    public final void restorePanel() {
        if (finished) return;
        if (panelAttached) {
            return;
        }
        try {
            panel.windowManager.addView(panel.rootView, panel.layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        panelAttached = true;
    }

    /**
     * removeViewImmediate takes the overlay out before returning. This matters because onRecord
     * schedules the replay right after this call.
     */
    public final void hideOverlay() {
        try {
            ((WindowManager) EasyClickApplication.instance.getAccessibilityService().getSystemService(Service.WINDOW_SERVICE)).removeViewImmediate(overlayView);
            overlayAttached = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

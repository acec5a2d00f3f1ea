package app.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.bean.ClickRecord;
import com.fast.ax.autoclicker.automatictap.bean.GestureRecord;
import com.fast.ax.autoclicker.automatictap.bean.MultiGestureRecord;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.script.StopConfig;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ScriptEditDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAccessibilityService.GestureDispatch;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.autoclicker.overlay.GestureOverlayView;
import app.autoclicker.overlay.RecordController;
import purchase.PurchaseState;

/** Mode 6: record gestures on the overlay, stop, save, replay. */
@RunWith(RobolectricTestRunner.class)
public class RecordModeTest {
    private ServiceController<MyAccessibilityService> service;
    private List<EClickScript> scriptsBefore;
    private ScriptController controller;
    private final List<Long> times = new ArrayList<>();
    private long lastPress;

    @Before
    public void connect() throws Exception {
        scriptsBefore = new ArrayList<>(ScriptManager.getInstance().getScripts());
        service = Robolectric.buildService(MyAccessibilityService.class).create();
        java.lang.reflect.Method m = MyAccessibilityService.class.getDeclaredMethod("onServiceConnected");
        m.setAccessible(true);
        m.invoke(service.get());
        PurchaseState.instance.play(6, null, null);
        idle();
        controller = (ScriptController) PurchaseState.instance.controller;
    }

    @After
    public void cleanUp() {
        PurchaseState.instance.stop();
        service.destroy();
        for (EClickScript s : new ArrayList<>(ScriptManager.getInstance().getScripts())) {
            if (!scriptsBefore.contains(s)) {
                ScriptManager.getInstance().remove(s);
            }
        }
        ScriptManager.getInstance().setCurrentScript(null);
    }

    @Test
    public void recordsTwoTapsAndASwipeSavesAndReplaysThem() throws Exception {
        RecordController rc = startRecording();
        tap(rc, 100, 200, 50);
        advance(200);
        tap(rc, 300, 400, 40);
        advance(250);
        touch(rc.overlayView, MotionEvent.ACTION_DOWN, 100, 500);
        for (int i = 1; i <= 6; i++) {
            advance(50);
            touch(rc.overlayView, MotionEvent.ACTION_MOVE, 100 + 50 * i, 500);
        }
        touch(rc.overlayView, MotionEvent.ACTION_UP, 400, 500);
        replayed();
        pressPanel(rc.panel.stopButton);

        List<Record> list = controller.script.getRecordList();
        assertEquals(3, list.size());
        assertTrue(list.get(0) instanceof ClickRecord);
        assertTrue(list.get(1) instanceof ClickRecord);
        assertTrue(list.get(2) instanceof GestureRecord);
        // each delay is the gap from the end of a gesture to the start of the next one
        assertEquals(times.get(2) - times.get(1), list.get(0).getDelayMillis());
        assertEquals(times.get(4) - times.get(3), list.get(1).getDelayMillis());

        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_script_confirm).performClick();
        idle();
        assertTrue(controller.floatButton.attached);
        waitUntil(() -> ScriptManager.getInstance().getScripts().contains(controller.script));

        int before = gestures().size();
        controller.floatButton.buttonListener.onFloatButtonClick(0);
        List<GestureDispatch> g = waitGestures(before + 3);
        assertEquals(50, g.get(before).description().getStroke(0).getDuration());
        assertEquals(40, g.get(before + 1).description().getStroke(0).getDuration());
        assertEquals(300, g.get(before + 2).description().getStroke(0).getDuration());
    }

    @Test
    public void pausedTimeIsLeftOutOfTheDelay() throws Exception {
        RecordController rc = startRecording();
        tap(rc, 100, 200, 30);
        advance(600);
        long paused = pressPanel(rc.panel.pauseButton);
        assertFalse(rc.overlayAttached);
        advance(5000);
        long resumed = pressPanel(rc.panel.pauseButton);
        assertTrue(rc.overlayAttached);
        advance(100);
        tap(rc, 300, 400, 30);
        pressPanel(rc.panel.stopButton);
        // the gap less the 5 s paused (re-adding the windows on resume takes a frame or two)
        long gap = times.get(2) - times.get(1);
        assertEquals(gap - (resumed - paused), controller.script.getRecordList().get(0).getDelayMillis(), 40);
    }

    @Test
    public void undoLeavesOneRecordThatTakesTheScriptDelay() throws Exception {
        RecordController rc = startRecording();
        tap(rc, 100, 200, 30);
        advance(600);
        tap(rc, 300, 400, 70);
        pressPanel(rc.panel.removeButton);
        assertEquals(1, rc.records.size());
        pressPanel(rc.panel.stopButton);
        Record only = controller.script.getRecordList().get(0);
        assertEquals(controller.script.getDelayMillis(), only.getDelayMillis());
        assertEquals(30, only.getDurationMillis());
    }

    @Test
    public void anEmptyScriptNeitherPlaysNorAsksToSave() throws Exception {
        controller.floatButton.buttonListener.onFloatButtonClick(0);
        assertFalse(controller.floatButton.getPlayState());
        assertNull(controller.runner);
        RecordController rc = startRecording();
        pressPanel(rc.panel.stopButton);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ScriptEditDialog);
        assertTrue(controller.floatButton.attached);
    }

    @Test
    public void twoFingersAreRecordedAsOneGestureOfTwoStrokes() throws Exception {
        RecordController rc = startRecording();
        int shift = MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        fingers(rc, MotionEvent.ACTION_DOWN, 1, 0);
        fingers(rc, MotionEvent.ACTION_POINTER_DOWN | 1 << shift, 2, 0);
        advance(100);
        fingers(rc, MotionEvent.ACTION_MOVE, 2, 100);
        fingers(rc, MotionEvent.ACTION_POINTER_UP | 1 << shift, 2, 100);
        fingers(rc, MotionEvent.ACTION_UP, 1, 100);
        List<GestureDispatch> g = gestures();
        replayed();
        assertTrue(rc.records.get(0) instanceof MultiGestureRecord);
        assertEquals(2, gestures().get(g.size()).description().getStrokeCount());
    }

    @Test
    public void closeAndSaveSavesTheScriptAndClosesTheFloat() throws Exception {
        PurchaseState.instance.stop();
        EClickScript script = new EClickScript();
        script.setMode(6);
        script.setStopConfig(new StopConfig());
        ClickRecord tap = new ClickRecord();
        tap.setPoint(new Point(50, 50));
        script.setRecordList(new ArrayList<>(Collections.singletonList(tap)));
        PurchaseState.instance.play(6, script, null);
        controller = (ScriptController) PurchaseState.instance.controller;
        controller.floatButton.buttonListener.onFloatButtonClick(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close_float_close_and_save).performClick();
        waitUntil(() -> !PurchaseState.instance.isRunning());
        assertTrue(ScriptManager.getInstance().getScripts().contains(script));
        assertFalse(controller.floatButton.attached);
    }

    private RecordController startRecording() {
        controller.floatButton.buttonListener.onFloatButtonClick(2);
        idle();
        RecordController rc = controller.recordController;
        assertNotNull(rc);
        assertTrue(rc.overlayAttached && rc.panelAttached);
        assertFalse(controller.floatButton.attached);
        return rc;
    }

    /** A tap held for ms on the overlay, then its replay to the app below completed. */
    private void tap(RecordController rc, int x, int y, int ms) throws Exception {
        touch(rc.overlayView, MotionEvent.ACTION_DOWN, x, y);
        advance(ms);
        touch(rc.overlayView, MotionEvent.ACTION_UP, x, y);
        replayed();
    }

    /** Waits for the recorded gesture to be dispatched and completes it: the overlay comes back. */
    private void replayed() throws Exception {
        List<GestureDispatch> g = waitGestures(gestures().size() + 1);
        GestureDispatch last = g.get(g.size() - 1);
        last.callback().onCompleted(last.description());
        idle();
    }

    /** Taps a panel button (the panel ignores a second tap within 500 ms real time). */
    private long pressPanel(View button) throws Exception {
        Thread.sleep(Math.max(0, 510 - (System.nanoTime() - lastPress) / 1_000_000));
        idle();
        Rect r = new Rect();
        button.getGlobalVisibleRect(r);
        View root = controller.recordController.panel.rootView;
        long at = SystemClock.elapsedRealtime();
        touch(root, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
        touch(root, MotionEvent.ACTION_UP, r.centerX(), r.centerY());
        lastPress = System.nanoTime();
        idle();
        return at;
    }

    private List<GestureDispatch> waitGestures(int n) throws Exception {
        waitUntil(() -> gestures().size() >= n);
        return gestures();
    }

    /** Runs the main looper until the condition holds (the runner and the replay use real time). */
    private static void waitUntil(BooleanSupplier condition) throws Exception {
        long end = System.nanoTime() + 3_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private List<GestureDispatch> gestures() {
        return new ArrayList<>(shadowOf(service.get()).getGesturesDispatched());
    }

    /** Sends a touch to v; the times of DOWN and UP on the overlay are kept in times. */
    private void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        if (v instanceof GestureOverlayView && action != MotionEvent.ACTION_MOVE) {
            times.add(SystemClock.elapsedRealtime());
        }
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** count fingers at (100 + 300 i + dx, 500); pointer ids 0 and 1. */
    private void fingers(RecordController rc, int action, int count, int dx) {
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = 100 + 300 * i + dx;
            c[i].y = 500;
        }
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, count, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
        rc.overlayView.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void advance(long ms) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

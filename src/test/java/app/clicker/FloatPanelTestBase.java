package app.clicker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.GestureDescription;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.ConnectedService;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.bean.PointRecord;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.FloatPanelView;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovableTextView;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.control.PlayController;
import mode.ModeListener;
import purchase.PurchaseState;

/**
 * The floats of modes 1, 3 and 4 as the app runs them: the service connected, the mode started
 * through the player singleton, its panel buttons pressed, targets dragged and tapped, dialog
 * buttons clicked. Scripts play on real threads and timers, so waits are real time.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FloatPanelTestBase {
    ServiceController<MyAccessibilityService> connection;
    MyAccessibilityService service;
    /** What the mode listener heard: started, stopped, finished (a script was saved). */
    final List<String> heard = new CopyOnWriteArrayList<>();
    List<EClickScript> scriptsBefore;
    private PlayController opened;

    private final ModeListener listener = new ModeListener() {
        @Override public void onStarted() { heard.add("started"); }
        @Override public void onStopped() { heard.add("stopped"); }
        @Override public void onFinished() { heard.add("finished"); }
    };

    @Before
    public void connectService() {
        connection = ConnectedService.connect();
        service = connection.get();
        scriptsBefore = new ArrayList<>(ScriptManager.getInstance().getScripts());
    }

    @After
    public void closeFloatAndForgetScripts() {
        try {
            PurchaseState.instance.stop();
            ToastDialogManager.dismissToast();
            // the clear tasks take the targets off the screen on their own threads
            waitUntil(() -> targets().isEmpty());
            idle(100);
        } finally {
            for (EClickScript script : new ArrayList<>(ScriptManager.getInstance().getScripts())) {
                if (scriptsBefore.stream().noneMatch(s -> s == script)) {
                    ScriptManager.getInstance().remove(script);
                }
            }
            ScriptManager.getInstance().setCurrentScript(null);
            ToastDialogManager.toastDialog = null;
            connection.destroy();
        }
    }

    private List<View> targets() {
        if (opened instanceof ScriptPlayer) {
            return ((ScriptPlayer) opened).previewViews;
        }
        if (opened instanceof FloatScriptController) {
            return ((FloatScriptController) opened).views;
        }
        return new ArrayList<>();
    }

    /**
     * Starts mode as the mode screen does, on a new script that taps every 100 ms (presses for
     * 300 ms) until stopped, and returns the mode's controller.
     */
    @SuppressWarnings("unchecked")
    <T extends PlayController> T open(int mode, int gameButton) {
        EClickScript script = new EClickScript();
        script.setMode(mode);
        script.setScriptId("new-" + mode);
        script.setName("New script");
        script.setDelay(100);
        script.setRoundDuration(100);
        script.setDuration(50);
        script.setPressDuration(300);
        PurchaseState.instance.playWithGameMode(mode, script, listener, gameButton, false);
        idle(0);
        assertTrue(heard.contains("started"));
        opened = PurchaseState.instance.controller;
        return (T) opened;
    }

    static void press(FloatPanelView panel, int button) {
        panel.buttonListener.onFloatButtonClick(button);
        idle(0);
    }

    /** Drags a target window with a finger until its center is at (x, y). */
    static void drag(MovableTextView target, int x, int y) {
        Point from = ((PointRecord) target.getPreview()).getPoint();
        touch(target, MotionEvent.ACTION_DOWN, from.x, from.y);
        touch(target, MotionEvent.ACTION_MOVE, x, y);
        touch(target, MotionEvent.ACTION_UP, x, y);
        idle(0);
    }

    private static void touch(View view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    List<View> windows() {
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        while (true) {
            try { // the clear tasks remove targets on their own threads
                return new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews());
            } catch (ConcurrentModificationException e) {
                Thread.yield();
            }
        }
    }

    List<GestureDescription> gestures() {
        List<GestureDescription> list = new ArrayList<>();
        new ArrayList<>(shadowOf(service).getGesturesDispatched()).forEach(d -> list.add(d.description()));
        return list;
    }

    /** Where a stroke of a tap or press gesture touches. */
    static Point at(GestureDescription gesture, int stroke) {
        RectF bounds = new RectF();
        gesture.getStroke(stroke).getPath().computeBounds(bounds, true);
        return new Point((int) bounds.left, (int) bounds.top);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle(0);
    }

    /** Dialog buttons take one click per 700 ms. */
    static void afterDebounce() {
        idle(750);
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The overlay toast of ToastDialogManager.showToast. */
    String overlayToast() {
        return ((TextView) ToastDialogManager.toastDialog.findViewById(R.id.dialog_alert)).getText().toString();
    }

    String text(int res) {
        return service.getString(res);
    }

    static EClickScript saved(String name) {
        for (EClickScript script : ScriptManager.getInstance().getScripts()) {
            if (name.equals(script.getName())) {
                return script;
            }
        }
        return null;
    }

    static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(millis == 0 ? 0 : 20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(20);
        }
    }
}

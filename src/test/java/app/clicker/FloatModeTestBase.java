package app.clicker;

import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.bean.ClickRecord;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.script.StopConfig;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovablePairDisplayView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAccessibilityService;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.control.PlayController;
import app.settings.SettingsStore;
import mode.ModeListener;
import purchase.PurchaseState;

/** Connected service, the player singleton and clean-up shared by the mode 2 and mode 5 float tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class FloatModeTestBase {
    MyAccessibilityService service;
    final List<String> heard = new ArrayList<>();
    final ModeListener listener = new ModeListener() {
        public void onStarted() { heard.add("started"); }
        public void onStopped() { heard.add("stopped"); }
        public void onFinished() { heard.add("finished"); }
    };
    private List<EClickScript> scriptsBefore;
    private EClickScript currentBefore;

    @Before
    public void connectService() throws Exception {
        MovablePairDisplayView.instance = null;
        service = Robolectric.setupService(MyAccessibilityService.class);
        Method connected = AccessibilityService.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(service);
        scriptsBefore = new ArrayList<>(ScriptManager.getInstance().getScripts());
        currentBefore = ScriptManager.getInstance().getCurrentScript();
    }

    @After
    public void closeEverything() {
        PlayController c = PurchaseState.instance.controller;
        PurchaseState.instance.stop();
        // the targets are taken off the screen by a background task
        List<View> views = c instanceof FloatController ? ((FloatController) c).views
                : c instanceof ControllerHost ? ((ControllerHost) c).views : new ArrayList<>();
        await(views::isEmpty);
        for (EClickScript s : new ArrayList<>(ScriptManager.getInstance().getScripts())) {
            if (!scriptsBefore.contains(s)) ScriptManager.getInstance().remove(s);
        }
        ScriptManager.getInstance().setCurrentScript(currentBefore);
        SettingsStore.putBoolean("not_tip_no_amin", false);
        service.onDestroy();
        MovablePairDisplayView.instance = null;
    }

    /** Runs the main looper until done holds (players and tasks run on their own threads). */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pause(long ms) {
        long end = System.currentTimeMillis() + ms;
        await(() -> System.currentTimeMillis() >= end);
    }

    List<GestureDescription> gestures() {
        List<GestureDescription> out = new ArrayList<>();
        for (ShadowAccessibilityService.GestureDispatch d : shadowOf(service).getGesturesDispatched()) out.add(d.description());
        return out;
    }

    /** Where the gesture's first stroke starts (end false) or ends (end true). */
    static Point at(GestureDescription g, boolean end) {
        float[] a = g.getStroke(0).getPath().approximate(0.5f);
        int i = end ? a.length - 3 : 0;
        return new Point(Math.round(a[i + 1]), Math.round(a[i + 2]));
    }


    /** A script of mode with 30 ms delays, 120 ms swipes, stopping after rounds (0: never). */
    static EClickScript script(int mode, int rounds, Record... records) {
        EClickScript s = new EClickScript();
        s.setMode(mode);
        s.setName("float test " + mode);
        s.setDelay(30);
        s.setDuration(120);
        s.setRoundDuration(30);
        StopConfig stop = new StopConfig();
        if (rounds > 0) {
            stop.setType(2);
            stop.setRounds(rounds);
        }
        s.setStopConfig(stop);
        s.setRecordList(new ArrayList<>(Arrays.asList(records)));
        return s;
    }

    static ClickRecord point(int x, int y) {
        ClickRecord r = new ClickRecord();
        r.setPoint(new Point(x, y));
        r.setDelay(30);
        return r;
    }

    static EClickScript saved(String name) {
        for (EClickScript s : ScriptManager.getInstance().getScripts()) if (name.equals(s.getName())) return s;
        return null;
    }
}

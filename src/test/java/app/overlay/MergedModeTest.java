package app.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.bean.ClickRecord;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.script.StopConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAccessibilityService.GestureDispatch;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import purchase.PurchaseState;

/** Mode 7: a merged script plays its children in order; the merge dialog edits them. */
@RunWith(RobolectricTestRunner.class)
public class MergedModeTest {
    private ServiceController<MyAccessibilityService> service;
    private FloatScriptController controller;

    @Before
    public void start() throws Exception {
        service = Robolectric.buildService(MyAccessibilityService.class).create();
        java.lang.reflect.Method m = MyAccessibilityService.class.getDeclaredMethod("onServiceConnected");
        m.setAccessible(true);
        m.invoke(service.get());
        EClickScript merged = new EClickScript();
        merged.setMode(7);
        merged.setName("merged");
        merged.setStopConfig(new StopConfig());
        merged.setChildren(new ArrayList<>(Arrays.asList(child("a", 10, 2), child("b", 20, 1))));
        PurchaseState.instance.play(7, merged, null);
        idle();
        controller = (FloatScriptController) PurchaseState.instance.controller;
        assertTrue(controller.floatView.attached);
    }

    @After
    public void cleanUp() {
        PurchaseState.instance.stop();
        service.destroy();
        ScriptManager.getInstance().setCurrentScript(null);
    }

    /** A mode-1 script of one tap at (x, x), played for rounds rounds. */
    static EClickScript child(String name, int x, int rounds) {
        EClickScript s = new EClickScript();
        s.setMode(1);
        s.setName(name);
        s.setScriptId(name);
        s.setRoundDuration(30);
        StopConfig stop = new StopConfig();
        stop.setType(2);
        stop.setRounds(rounds);
        s.setStopConfig(stop);
        ClickRecord r = new ClickRecord();
        r.setPoint(new Point(x, x));
        r.setDelay(30);
        List<Record> records = new ArrayList<>();
        records.add(r);
        s.setRecordList(records);
        return s;
    }

    @Test
    public void playsTheFirstChildsRoundsThenTheSecond() throws Exception {
        assertEquals(Arrays.asList(10, 10, 20), playAll());
    }

    @Test
    public void aStopConditionEditedInTheMergeDialogChangesWhatPlays() throws Exception {
        Dialog merge = openMergeDialog();
        rowChild(merge, 0, R.id.script_item_stop_edit).performClick();
        Dialog stop = ShadowDialog.getLatestDialog();
        ((EditText) stop.findViewById(R.id.et_stop_rounds)).setText("3");
        stop.findViewById(R.id.dialog_stop_cond_confirm).performClick();
        merge.findViewById(R.id.dialog_merge_script_confirm).performClick();
        idle();
        assertEquals(Arrays.asList(10, 10, 10, 20), playAll());
    }

    @Test
    public void deletingRowsKeepsTheLastOne() throws Exception {
        Dialog merge = openMergeDialog();
        RecyclerView list = merge.findViewById(R.id.dialog_merge_script_list);
        rowChild(merge, 0, R.id.iv_merge_script_delete).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        rowChild(merge, 0, R.id.iv_merge_script_delete).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        merge.findViewById(R.id.dialog_merge_script_confirm).performClick();
        idle();
        assertEquals(Arrays.asList(20), playAll());
    }

    @Test
    public void theWindowPlayerTakesThePanelsPlaceUntilTheScriptEnds() throws Exception {
        controller.floatView.buttonListener.onFloatButtonClick(7);
        assertFalse(controller.floatView.attached);
        assertEquals(Arrays.asList(10, 10, 20), xs(waitGestures(3)));
        long end = System.nanoTime() + 3_000_000_000L;
        while (!controller.floatView.attached && System.nanoTime() < end) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(controller.floatView.attached);
    }

    /** Presses play and waits until the player stops by itself: the x of each gesture. */
    private List<Integer> playAll() throws Exception {
        int before = gestures().size();
        controller.floatView.buttonListener.onFloatButtonClick(0);
        assertTrue(controller.floatView.getPlayState());
        long end = System.nanoTime() + 3_000_000_000L;
        while (controller.floatView.getPlayState() && System.nanoTime() < end) {
            Thread.sleep(20);
            idle();
        }
        assertFalse(controller.floatView.getPlayState());
        List<GestureDispatch> g = gestures();
        return xs(g.subList(before, g.size()));
    }

    private Dialog openMergeDialog() {
        controller.floatView.buttonListener.onFloatButtonClick(5);
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof MergeScriptDialog2);
        return d;
    }

    private static View rowChild(Dialog d, int row, int id) {
        RecyclerView list = d.findViewById(R.id.dialog_merge_script_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(row).findViewById(id);
    }

    private List<GestureDispatch> waitGestures(int n) throws Exception {
        long end = System.nanoTime() + 3_000_000_000L;
        while (gestures().size() < n && System.nanoTime() < end) {
            Thread.sleep(20);
            idle();
        }
        return gestures();
    }

    private List<GestureDispatch> gestures() {
        return new ArrayList<>(shadowOf(service.get()).getGesturesDispatched());
    }

    private static List<Integer> xs(List<GestureDispatch> g) {
        List<Integer> xs = new ArrayList<>();
        for (GestureDispatch d : g) {
            RectF b = new RectF();
            d.description().getStroke(0).getPath().computeBounds(b, true);
            xs.add((int) b.left);
        }
        return xs;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package app.clicker;

import static org.junit.Assert.*;

import android.accessibilityservice.GestureDescription;
import android.app.Dialog;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bean.ClickRecord;
import com.fast.ax.autoclicker.automatictap.bean.GestureRecord;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovablePairTextView;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovableTextView;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ScriptEditDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import purchase.PurchaseState;

/** Mode 5 (edge mode): the EdgeModeView float of FloatController, started through the player. */
public class EdgeModeFloatTest extends FloatModeTestBase {

    FloatController start(EClickScript script) {
        PurchaseState.instance.play(5, script, listener);
        FloatController c = (FloatController) PurchaseState.instance.controller;
        await(() -> c.panel.isAttachedToWindow());
        return c;
    }

    static void press(FloatController c, int button) {
        c.panel.buttonListener.onFloatButtonClick(button);
    }

    @Test
    public void playsPointAndAddedSwipeForTheSetRounds() {
        FloatController c = start(script(5, 2, point(300, 400)));
        assertEquals(Arrays.asList("started"), heard);
        press(c, 2);
        press(c, 0);
        assertTrue(c.panel.getPlayState());
        await(() -> !c.panel.getPlayState());

        List<GestureDescription> g = gestures();
        assertEquals(4, g.size());
        assertEquals(new Point(300, 400), at(g.get(0), false));
        assertEquals(120, g.get(1).getStroke(0).getDuration());
        assertEquals(new Point(160, 235), at(g.get(1), false));
        assertEquals(new Point(160, 115), at(g.get(1), true));
        assertEquals(new Point(300, 400), at(g.get(2), false));
    }

    @Test
    public void secondPlayPressStopsANeverEndingRun() {
        FloatController c = start(script(5, 0, point(300, 400)));
        press(c, 0);
        await(() -> gestures().size() >= 2);
        press(c, 0);
        assertFalse(c.panel.getPlayState());
        int n = gestures().size();
        pause(300);
        assertEquals(n, gestures().size());
    }

    @Test
    public void saveStoresTheTargetsLeftAfterRemovingTheLast() {
        FloatController c = start(null);
        press(c, 1);
        press(c, 2);
        press(c, 1);
        press(c, 3);
        press(c, 4);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ScriptEditDialog);
        ((EditText) d.findViewById(R.id.dialog_script_edit)).setText("edge saved");
        d.findViewById(R.id.dialog_script_confirm).performClick();
        await(() -> heard.contains("finished"));

        EClickScript s = saved("edge saved");
        assertEquals(5, s.getMode());
        assertTrue(s.getRecordList().get(0) instanceof ClickRecord);
        assertTrue(s.getRecordList().get(1) instanceof GestureRecord);
        assertEquals(2, s.getRecordList().size());
    }

    @Test
    public void closeWithSaveKeepsTheTargetsAndClosesTheFloat() {
        EClickScript script = script(5, 1, point(300, 400));
        FloatController c = start(script);
        await(() -> c.views.size() == 1);
        View first = c.views.get(0);
        press(c, 1);
        press(c, 5);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof CloseFloatDialog);
        d.findViewById(R.id.dialog_close_float_close_and_save).performClick();
        await(() -> heard.contains("stopped") && c.views.isEmpty());

        assertFalse(c.panel.isAttachedToWindow());
        assertFalse(first.isAttachedToWindow());
        assertFalse(PurchaseState.instance.isRunning());
        assertEquals(2, saved(script.getName()).getRecordList().size());
    }

    @Test
    public void emptyFloatPlaysNothingSavesNothingAndClosesAtOnce() {
        FloatController c = start(null);
        press(c, 0);
        assertFalse(c.panel.getPlayState());
        assertEquals(service.getString(R.string.dialog_save_no_targets), ShadowToast.getTextOfLatestToast());
        press(c, 4);
        assertNull(ShadowDialog.getLatestDialog());
        press(c, 5);
        await(() -> heard.contains("stopped"));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(c.panel.isAttachedToWindow());
        assertTrue(gestures().isEmpty());
    }

    @Test
    public void fiftyTargetsAskBeforePlayingUntilTheTipIsTurnedOff() {
        FloatController c = start(null);
        for (int i = 0; i < 50; i++) press(c, 1);
        press(c, 0);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof NotTipDialog);
        assertFalse(c.panel.getPlayState());
        press(c, 0);
        assertSame(tip, ShadowDialog.getLatestDialog());

        ((CheckBox) tip.findViewById(R.id.cb_not_tip_again)).setChecked(true);
        tip.findViewById(R.id.dialog_not_tip_confirm).performClick();
        assertFalse(tip.isShowing());
        await(() -> !gestures().isEmpty());
        press(c, 0);
        assertFalse(c.panel.getPlayState());
        int n = gestures().size();
        press(c, 0);
        assertSame(tip, ShadowDialog.getLatestDialog());
        await(() -> gestures().size() > n);
    }

    @Test
    public void targetsDraggedToTheScreenEdgeSitOnIt() {
        FloatController c = start(null);
        press(c, 1);
        press(c, 2);
        MovableTextView p = (MovableTextView) c.views.get(0);
        drag(p, 160, 235, -500, -500);
        Point at = ((ClickRecord) p.getPreview()).getPoint();
        assertTrue(at.toString(), at.x <= 1 && at.y <= 1);

        MovablePairTextView pair = (MovablePairTextView) c.views.get(1);
        drag(pair.startView, 160, 235, 10, 235);
        assertEquals(new Point(1, 235), ((GestureRecord) pair.getPreview()).getPoints().get(0));
    }

    @Test
    public void hideFoldAndSettingsButtonsActOnTheFloat() {
        FloatController c = start(null);
        press(c, 1);
        View p = c.views.get(0);
        press(c, 7);
        assertEquals(View.INVISIBLE, p.getVisibility());
        press(c, 7);
        assertEquals(View.VISIBLE, p.getVisibility());
        press(c, 8);
        assertEquals(View.GONE, c.panel.addButton.getVisibility());
        assertEquals(View.VISIBLE, c.panel.playButton.getVisibility());
        press(c, 8);
        assertEquals(View.VISIBLE, c.panel.addButton.getVisibility());
        press(c, 6);
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings instanceof ScriptConfigDialog);
        settings.dismiss();
    }

    @Test
    public void gameButtonPlaysInTheGameWindowAndBringsTheFloatBack() {
        PurchaseState.instance.playWithGameMode(5, script(5, 0, point(300, 400)), listener, 1, false);
        FloatController c = (FloatController) PurchaseState.instance.controller;
        await(() -> c.views.size() == 1 && c.panel.isAttachedToWindow());
        assertEquals(View.VISIBLE, c.panel.gameButton.getVisibility());
        press(c, 9);
        await(() -> c.views.isEmpty() && !gestures().isEmpty());
        assertFalse(c.panel.isAttachedToWindow());
        assertEquals(new Point(300, 400), at(gestures().get(0), false));

        c.recorder.switchView.buttonListener.onFloatButtonClick(0);
        await(() -> c.panel.isAttachedToWindow());
        assertEquals(1, c.views.size());
        assertTrue(c.views.get(0).isAttachedToWindow());
    }

    static void drag(View v, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, toY, 0));
        pause(110); // a pair point released within 100 ms counts as a tap
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, toY, 0));
        await(() -> true);
    }
}

package app.clicker;

import static org.junit.Assert.*;

import android.accessibilityservice.GestureDescription;
import android.app.Dialog;
import android.graphics.Point;
import android.view.View;
import android.widget.EditText;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ScriptEditDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import purchase.PurchaseState;

/** Mode 2 (several points): the RecordPanelView float of ControllerHost, started through the player. */
public class MultiModeFloatTest extends FloatModeTestBase {

    ControllerHost start(EClickScript script, int gameButton) {
        PurchaseState.instance.playWithGameMode(2, script, listener, gameButton, false);
        ControllerHost c = (ControllerHost) PurchaseState.instance.controller;
        await(() -> c.panel.isAttachedToWindow());
        return c;
    }

    static void press(ControllerHost c, int button) {
        c.panel.buttonListener.onFloatButtonClick(button);
    }

    @Test
    public void playsEachPointInTurnForTheSetRounds() {
        ControllerHost c = start(script(2, 2, point(100, 100)), 0);
        assertEquals(Arrays.asList("started"), heard);
        press(c, 1);
        press(c, 0);
        assertTrue(c.panel.getPlayState());
        await(() -> !c.panel.getPlayState());

        List<GestureDescription> g = gestures();
        assertEquals(4, g.size());
        assertEquals(new Point(100, 100), at(g.get(0), false));
        assertEquals(new Point(160, 235), at(g.get(1), false));
        assertEquals(new Point(100, 100), at(g.get(2), false));
    }

    @Test
    public void secondPlayPressStopsANeverEndingRun() {
        ControllerHost c = start(script(2, 0, point(100, 100)), 0);
        press(c, 0);
        await(() -> gestures().size() >= 2);
        press(c, 0);
        assertFalse(c.panel.getPlayState());
        int n = gestures().size();
        pause(300);
        assertEquals(n, gestures().size());
    }

    @Test
    public void saveStoresTheAddedPoints() {
        ControllerHost c = start(null, 0);
        press(c, 1);
        press(c, 2);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ScriptEditDialog);
        ((EditText) d.findViewById(R.id.dialog_script_edit)).setText("multi saved");
        d.findViewById(R.id.dialog_script_confirm).performClick();
        await(() -> heard.contains("finished"));

        EClickScript s = saved("multi saved");
        assertEquals(2, s.getMode());
        assertEquals(1, s.getRecordList().size());
    }

    @Test
    public void closeWithSaveKeepsThePointsAndClosesTheFloat() {
        EClickScript script = script(2, 1, point(100, 100));
        ControllerHost c = start(script, 0);
        await(() -> c.views.size() == 1);
        View first = c.views.get(0);
        press(c, 1);
        press(c, 3);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof CloseFloatWithSaveDialog);
        d.findViewById(R.id.dialog_close_float_close_and_save).performClick();
        await(() -> heard.contains("stopped") && c.views.isEmpty());

        assertFalse(c.panel.isAttachedToWindow());
        assertFalse(first.isAttachedToWindow());
        assertFalse(PurchaseState.instance.isRunning());
        assertEquals(2, saved(script.getName()).getRecordList().size());
    }

    @Test
    public void emptyFloatPlaysNothingAndClosesAtOnce() {
        ControllerHost c = start(null, 0);
        press(c, 0);
        assertFalse(c.panel.getPlayState());
        assertEquals(service.getString(R.string.dialog_save_no_targets), ShadowToast.getTextOfLatestToast());
        press(c, 3);
        await(() -> heard.contains("stopped"));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(c.panel.isAttachedToWindow());
    }

    @Test
    public void fiftyPointsAskBeforePlayingAndCancelAsksAgain() {
        ControllerHost c = start(null, 0);
        for (int i = 0; i < 50; i++) press(c, 1);
        press(c, 0);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof NotTipDialog3);
        press(c, 0);
        assertSame(tip, ShadowDialog.getLatestDialog());

        tip.findViewById(R.id.dialog_not_tip_cancel).performClick();
        assertFalse(tip.isShowing());
        assertFalse(c.panel.getPlayState());
        press(c, 0);
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(tip, again);
        assertTrue(again instanceof NotTipDialog3);
        again.dismiss();
    }

    @Test
    public void gameButtonPlaysInTheGameWindowAndBringsTheFloatBack() {
        ControllerHost c = start(script(2, 0, point(100, 100)), 1);
        await(() -> c.views.size() == 1);
        assertEquals(View.VISIBLE, c.panel.gameButton.getVisibility());
        press(c, 5);
        await(() -> c.views.isEmpty() && !gestures().isEmpty());
        assertFalse(c.panel.isAttachedToWindow());
        assertEquals(new Point(100, 100), at(gestures().get(0), false));

        c.recorder.switchView.buttonListener.onFloatButtonClick(0);
        await(() -> c.panel.isAttachedToWindow());
        assertEquals(1, c.views.size());
        assertTrue(c.views.get(0).isAttachedToWindow());
    }
}

package app.clicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.accessibilityservice.GestureDescription;
import android.app.Dialog;
import android.graphics.Point;
import android.view.View;
import android.widget.Spinner;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bean.PointRecord;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ScriptEditDialog;

import org.junit.Test;

import java.util.List;

import purchase.PurchaseState;

/** Mode 1: one point, panel buttons 0 play/stop, 1 save, 2 close, 3 options, 4 hide, 5 fold, 6 game. */
public class SingleFloatControllerTest extends FloatPanelTestBase {

    @Test
    public void playTapsThePointUntilStopped() {
        SingleFloatController c = open(1, 0);
        assertTrue(windows().contains(c.panel));
        assertTrue(windows().contains(c.floatView));
        drag(c.floatView, 300, 400);

        press(c.panel, 0);
        waitUntil(() -> gestures().size() >= 2);
        press(c.panel, 0);
        waitUntil(() -> !c.panel.getPlayState());
        List<GestureDescription> taps = gestures();
        for (GestureDescription tap : taps) {
            assertEquals(new Point(300, 400), at(tap, 0));
        }
        idle(400);
        assertEquals(taps.size(), gestures().size());
    }

    @Test
    public void optionsRefuseAZeroDelayThenSetDelayAndRounds() {
        SingleFloatController c = open(1, 0);
        press(c.panel, 3);
        Dialog options = dialog();
        assertTrue(options instanceof ScriptConfigDialog);
        press(c.panel, 1); // busy: nothing opens over the options
        assertSame(options, dialog());

        long delay = c.currentScript.getDelay();
        type(options, R.id.et_config_delay, "0");
        click(options, R.id.dialog_script_config_confirm);
        assertEquals(text(R.string.dialog_config_delay_limit), toast());
        assertTrue(options.isShowing());
        assertEquals(delay, c.currentScript.getDelay());

        afterDebounce();
        type(options, R.id.et_config_delay, "250");
        click(options, R.id.rb_stop_rounds);
        type(options, R.id.et_stop_rounds, "7");
        click(options, R.id.dialog_script_config_confirm);
        assertFalse(options.isShowing());
        assertEquals(250, c.currentScript.getDelay());
        assertEquals(2, c.currentScript.getStopConfig().getType());
        assertEquals(7, c.currentScript.getStopConfig().getRounds());
        press(c.panel, 1); // closing the options cleared busy
        assertTrue(dialog() instanceof ScriptEditDialog);
    }

    @Test
    public void saveRefusesAnEmptyNameThenStoresThePoint() {
        SingleFloatController c = open(1, 0);
        drag(c.floatView, 300, 400);
        press(c.panel, 1);
        Dialog save = dialog();
        type(save, R.id.dialog_script_edit, "");
        click(save, R.id.dialog_script_confirm);
        assertEquals(text(R.string.toast_dialog_script_save_name_empty), toast());
        assertTrue(save.isShowing());

        afterDebounce();
        type(save, R.id.dialog_script_edit, "Mode 1 script");
        click(save, R.id.dialog_script_confirm);
        waitUntil(() -> heard.contains("finished"));
        EClickScript script = saved("Mode 1 script");
        assertEquals(1, script.getRecordList().size());
        assertEquals(new Point(300, 400), ((PointRecord) script.getRecordList().get(0)).getPoint());
        assertTrue(windows().contains(c.panel));
    }

    @Test
    public void closeWithoutSavingRemovesTheFloat() {
        SingleFloatController c = open(1, 0);
        press(c.panel, 2);
        click(dialog(), R.id.dialog_close_float_close_directly);
        assertFalse(windows().contains(c.panel));
        assertFalse(windows().contains(c.floatView));
        assertTrue(heard.contains("stopped"));
        assertFalse(PurchaseState.instance.isRunning());
        assertEquals(scriptsBefore.size(), ScriptManager.getInstance().getScripts().size());
    }

    @Test
    public void saveAndCloseStoresTheScriptThenCloses() {
        SingleFloatController c = open(1, 0);
        press(c.panel, 2);
        click(dialog(), R.id.dialog_close_float_close_and_save);
        waitUntil(() -> heard.contains("stopped"));
        assertTrue(heard.contains("finished"));
        assertEquals(1, saved(c.currentScript.getName()).getRecordList().size());
        assertFalse(windows().contains(c.panel));
    }

    @Test
    public void tappingThePointSetsItsDelay() {
        SingleFloatController c = open(1, 0);
        c.floatView.performClick();
        Dialog point = dialog();
        assertTrue(point instanceof PreClickConfigDialog);
        type(point, R.id.et_dialog_pre_click_v1_l1, "120");
        ((Spinner) point.findViewById(R.id.sp_dialog_pre_click_v1_l1)).setSelection(1);
        click(point, R.id.dialog_pre_click_config_confirm);
        assertFalse(point.isShowing());
        assertEquals(120, c.floatView.getPreview().getDelay());
        assertEquals(120, c.currentScript.getDelay());
        assertEquals(1, c.currentScript.getDelayUnit());
    }

    @Test
    public void hideAndFold() {
        SingleFloatController c = open(1, 0);
        press(c.panel, 4);
        assertEquals(View.INVISIBLE, c.floatView.getVisibility());
        press(c.panel, 4);
        assertEquals(View.VISIBLE, c.floatView.getVisibility());
        press(c.panel, 5);
        assertEquals(View.GONE, c.panel.saveButton.getVisibility());
        press(c.panel, 5);
        assertEquals(View.VISIBLE, c.panel.saveButton.getVisibility());
    }

    @Test
    public void gameButtonPlaysInTheGameWindowUntilItsSwitchIsPressed() {
        SingleFloatController c = open(1, 1);
        assertEquals(View.VISIBLE, c.panel.gameButton.getVisibility());
        drag(c.floatView, 300, 400);
        press(c.panel, 6);
        assertFalse(windows().contains(c.panel));
        assertTrue(windows().contains(c.recorder.switchView));
        waitUntil(() -> gestures().size() >= 1);
        assertEquals(new Point(300, 400), at(gestures().get(0), 0));

        press(c.recorder.switchView, 0);
        assertFalse(windows().contains(c.recorder.switchView));
        assertTrue(windows().contains(c.panel));
    }
}

package app.clicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.accessibilityservice.GestureDescription;
import android.app.Dialog;
import android.graphics.Point;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bean.LongPressRecord;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovableTextView;

import org.junit.Test;

import app.settings.SettingsStore;

/**
 * Mode 4: long presses. Panel buttons 0 play/stop, 1 add a target, 2 remove the last, 3 save,
 * 4 close, 5 options, 6 hide, 7 fold, 8 game; tapping a target opens its press dialog.
 */
public class FloatScriptControllerTest extends FloatPanelTestBase {
    private static final String DONT_ASK = "not_tip_no_amin";

    private FloatScriptController openWithTargets(int count) {
        FloatScriptController c = open(4, 0);
        for (int i = 0; i < count; i++) {
            press(c.panel, 1);
        }
        return c;
    }

    @Test
    public void targetDialogRefusesAZeroPressThenPlayPressesForItsDuration() {
        FloatScriptController c = openWithTargets(2);
        MovableTextView second = (MovableTextView) c.views.get(1);
        drag(second, 200, 250);
        second.performClick();
        Dialog edit = dialog();
        assertTrue(edit instanceof ClickConfigPanel.EditDialog);
        long duration = second.getPreview().getDuration();
        type(edit, R.id.et_dialog_pre_longpress_v2_l1, "0");
        click(edit, R.id.dialog_pre_longpress_confirm);
        assertEquals(text(R.string.dialog_config_delay_limit), toast());
        assertEquals(duration, second.getPreview().getDuration());

        afterDebounce();
        type(edit, R.id.et_dialog_pre_longpress_v2_l1, "400");
        click(edit, R.id.dialog_pre_longpress_confirm);
        assertFalse(edit.isShowing());
        Record record = second.getPreview();
        assertTrue(record instanceof LongPressRecord);
        assertEquals(400, record.getDuration());

        press(c.panel, 0);
        waitUntil(() -> gestures().size() >= 2);
        press(c.panel, 0);
        GestureDescription press = gestures().get(1);
        assertEquals(new Point(200, 250), at(press, 0));
        assertEquals(400, press.getStroke(0).getDuration());
    }

    @Test
    public void saveStoresEveryTargetAsALongPress() {
        FloatScriptController c = openWithTargets(2);
        press(c.panel, 3);
        Dialog save = dialog();
        type(save, R.id.dialog_script_edit, "Mode 4 script");
        click(save, R.id.dialog_script_confirm);
        waitUntil(() -> heard.contains("finished"));

        EClickScript script = saved("Mode 4 script");
        assertEquals(2, script.getRecordList().size());
        for (Record record : script.getRecordList()) {
            assertTrue(record instanceof LongPressRecord);
        }
    }

    @Test
    public void closeDirectlyRemovesThePanelAndTargets() {
        FloatScriptController c = openWithTargets(1);
        View target = c.views.get(0);
        press(c.panel, 4);
        Dialog close = dialog();
        assertTrue(close instanceof CloseFloatDialog2);
        click(close, R.id.dialog_close_float_close_directly);
        waitUntil(() -> !windows().contains(target));
        assertFalse(windows().contains(c.panel));
        assertTrue(heard.contains("stopped"));
    }

    @Test
    public void optionsSetThePressDurationOfNewTargets() {
        FloatScriptController c = open(4, 0);
        press(c.panel, 5);
        Dialog options = dialog();
        type(options, R.id.et_config_press, "600");
        click(options, R.id.dialog_script_config_confirm);
        assertFalse(options.isShowing());
        press(c.panel, 1);
        assertEquals(600, ((MovableTextView) c.views.get(0)).getPreview().getDuration());
    }

    @Test
    public void addStopsAtAHundredTargetsAndRemoveTakesTheLast() {
        FloatScriptController c = openWithTargets(101);
        assertEquals(100, c.views.size());
        assertEquals(text(R.string.tip_can_not_add_more_target), toast());
        View last = c.views.get(99);
        press(c.panel, 2);
        assertEquals(99, c.views.size());
        assertFalse(windows().contains(last));
    }

    @Test
    public void fiftyTargetsAskFirstCancelClearsBusyConfirmPlays() {
        boolean dontAsk = SettingsStore.getBoolean(DONT_ASK);
        SettingsStore.putBoolean(DONT_ASK, false);
        try {
            askBeforePlayingFiftyTargets();
        } finally {
            SettingsStore.putBoolean(DONT_ASK, dontAsk);
        }
    }

    private void askBeforePlayingFiftyTargets() {
        FloatScriptController c = openWithTargets(50);
        press(c.panel, 0);
        Dialog tip = dialog();
        assertTrue(tip instanceof NotTipDialog2);
        press(c.panel, 0); // busy: asked once
        assertSame(tip, dialog());
        click(tip, R.id.dialog_not_tip_cancel);
        assertFalse(tip.isShowing());
        assertEquals(0, gestures().size());

        press(c.panel, 0);
        Dialog again = dialog();
        assertNotSame(tip, again);
        click(again, R.id.dialog_not_tip_confirm);
        waitUntil(() -> gestures().size() >= 1);
        assertTrue(c.panel.getPlayState());
    }

    @Test
    public void hideAndFold() {
        FloatScriptController c = openWithTargets(1);
        press(c.panel, 6);
        assertEquals(View.INVISIBLE, c.views.get(0).getVisibility());
        press(c.panel, 6);
        assertEquals(View.VISIBLE, c.views.get(0).getVisibility());
        press(c.panel, 7);
        assertEquals(View.GONE, c.panel.saveButton.getVisibility());
        press(c.panel, 7);
        assertEquals(View.VISIBLE, c.panel.saveButton.getVisibility());
    }

    @Test
    public void gameButtonPressesTheTargetsInTheGameWindowThenBringsThemBack() {
        FloatScriptController c = open(4, 1);
        press(c.panel, 1);
        drag((MovableTextView) c.views.get(0), 200, 250);
        press(c.panel, 8);
        waitUntil(() -> c.views.isEmpty() && gestures().size() >= 1);
        assertFalse(windows().contains(c.panel));
        assertEquals(new Point(200, 250), at(gestures().get(0), 0));

        press(c.recorder.switchView, 0);
        waitUntil(() -> windows().contains(c.panel));
        assertEquals(1, c.views.size());
        assertTrue(windows().contains(c.views.get(0)));
    }
}

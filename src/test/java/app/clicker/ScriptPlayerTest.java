package app.clicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accessibilityservice.GestureDescription;
import android.app.Dialog;
import android.graphics.Point;
import android.view.View;

import app.play.ClickScriptRunner;
import app.stats.StatUtils;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bean.PointRecord;
import com.fast.ax.autoclicker.automatictap.bean.SyncClickRecord;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovableTextView;

import org.junit.Test;

import java.util.Arrays;

/**
 * Mode 3: targets tapped at once. Panel buttons 0 play/stop, 1 add a target, 2 remove the last,
 * 3 save, 4 close, 6 hide, 7 fold, 8 game.
 */
public class ScriptPlayerTest extends FloatPanelTestBase {

    private ScriptPlayer openWithTargets(int count) {
        ScriptPlayer p = open(3, 0);
        for (int i = 0; i < count; i++) {
            press(p.floatMenu, 1);
        }
        return p;
    }

    private static MovableTextView target(ScriptPlayer p, int index) {
        return (MovableTextView) p.previewViews.get(index);
    }

    @Test
    public void targetsAreTappedTogetherInOneGesture() {
        ScriptPlayer p = openWithTargets(3);
        View third = p.previewViews.get(2);
        press(p.floatMenu, 2);
        assertFalse(windows().contains(third));
        drag(target(p, 0), 100, 150);
        drag(target(p, 1), 200, 250);

        press(p.floatMenu, 0);
        waitUntil(() -> gestures().size() >= 1);
        press(p.floatMenu, 0);
        GestureDescription tap = gestures().get(0);
        assertEquals(2, tap.getStrokeCount());
        assertEquals(new Point(100, 150), at(tap, 0));
        assertEquals(new Point(200, 250), at(tap, 1));
    }

    @Test
    public void aFinishedRunRecordsItsTopSpeedInTapsPerSecond() {
        StatUtils.recordStatLong(0, "stat.mode-speed");
        ScriptPlayer p = openWithTargets(1);
        p.currentScript.setRoundDuration(100);
        p.currentScript.getStopConfig().setType(2);
        p.currentScript.getStopConfig().setRounds(3);
        press(p.floatMenu, 0);
        ClickScriptRunner runner = p.runner;
        waitUntil(() -> p.runner == null);
        PlayProgress done = runner.statistics;
        assertEquals(done.completedCount * 1000 / done.elapsedMillis, StatUtils.getStatLong("stat.mode-speed", 0));
    }

    @Test
    public void saveHoldsOneSyncRecordWithEveryPoint() {
        ScriptPlayer p = openWithTargets(2);
        drag(target(p, 0), 100, 150);
        drag(target(p, 1), 200, 250);
        press(p.floatMenu, 3);
        Dialog save = dialog();
        type(save, R.id.dialog_script_edit, "Mode 3 script");
        click(save, R.id.dialog_script_confirm);
        waitUntil(() -> heard.contains("finished"));

        EClickScript script = saved("Mode 3 script");
        assertEquals(1, script.getRecordList().size());
        SyncClickRecord record = (SyncClickRecord) script.getRecordList().get(0);
        assertEquals(Arrays.asList(new Point(100, 150), new Point(200, 250)), record.getPoints());
    }

    @Test
    public void optionsOfferOnlyTheRoundDelayThatTheTapPlays() {
        ScriptPlayer p = openWithTargets(1);
        press(p.floatMenu, 5);
        Dialog options = dialog();
        assertTrue(options instanceof ScriptConfigDialog);
        // the one sync record is a whole round: no delay between taps, swipe or press duration
        for (int row : new int[] {R.id.ll_config_delay, R.id.ll_config_duration, R.id.ll_config_press}) {
            assertEquals(View.GONE, options.findViewById(row).getVisibility());
        }
        assertEquals(View.VISIBLE, options.findViewById(R.id.ll_config_round).getVisibility());
        type(options, R.id.et_config_round, "40");
        click(options, R.id.dialog_script_config_confirm);
        assertFalse(options.isShowing());
        assertEquals(40, p.currentScript.getRoundDuration());
    }

    @Test
    public void closeDirectlyRemovesThePanelAndTargets() {
        ScriptPlayer p = openWithTargets(1);
        View point = p.previewViews.get(0);
        press(p.floatMenu, 4);
        Dialog close = dialog();
        assertTrue(close instanceof CloseFloatDirectDialog);
        click(close, R.id.dialog_close_float_close_directly);
        waitUntil(() -> !windows().contains(point));
        assertFalse(windows().contains(p.floatMenu));
        assertTrue(heard.contains("stopped"));
    }

    @Test
    public void playWithoutTargetsAndTargetsPastTheFingerLimitAreRefused() {
        ScriptPlayer p = open(3, 0);
        press(p.floatMenu, 0);
        assertEquals(text(R.string.dialog_save_no_targets), toast());
        assertFalse(p.floatMenu.getPlayState());

        int max = GestureDescription.getMaxStrokeCount();
        for (int i = 0; i <= max; i++) {
            press(p.floatMenu, 1);
        }
        assertEquals(max, p.previewViews.size());
        assertEquals(service.getString(R.string.tip_can_not_add_more_sync_target, max), overlayToast());
    }

    @Test
    public void hideAndFold() {
        ScriptPlayer p = openWithTargets(1);
        press(p.floatMenu, 6);
        assertEquals(View.INVISIBLE, target(p, 0).getVisibility());
        press(p.floatMenu, 6);
        assertEquals(View.VISIBLE, target(p, 0).getVisibility());
        press(p.floatMenu, 7);
        assertEquals(View.GONE, p.floatMenu.saveButton.getVisibility());
        press(p.floatMenu, 7);
        assertEquals(View.VISIBLE, p.floatMenu.saveButton.getVisibility());
    }

    @Test
    public void gameButtonTapsTheTargetsInTheGameWindowThenBringsThemBack() {
        ScriptPlayer p = open(3, 1);
        press(p.floatMenu, 1);
        press(p.floatMenu, 1);
        drag(target(p, 1), 200, 250);
        press(p.floatMenu, 8);
        waitUntil(() -> p.previewViews.isEmpty() && gestures().size() >= 1);
        assertFalse(windows().contains(p.floatMenu));
        assertEquals(2, gestures().get(0).getStrokeCount());

        press(p.scriptLoader.switchView, 0);
        assertTrue(windows().contains(p.floatMenu));
        assertEquals(2, p.previewViews.size());
        assertEquals(new Point(200, 250), ((PointRecord) target(p, 1).getPreview()).getPoint());
    }
}

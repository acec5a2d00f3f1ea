package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import static com.fast.ax.autoclicker.automatictap.ui.activity.ToolsScreensTest.idle;
import static com.fast.ax.autoclicker.automatictap.ui.activity.ToolsScreensTest.start;
import static com.fast.ax.autoclicker.automatictap.ui.activity.ToolsScreensTest.tap;
import static com.fast.ax.autoclicker.automatictap.ui.activity.ToolsScreensTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;

import com.fast.ax.autoclicker.automatictap.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.settings.SettingsStore;

/** The clicks-per-second test: counting, timeout, stop, duration picker. */
@RunWith(RobolectricTestRunner.class)
public class ClickTestActivityTest {

    @After
    public void reset() {
        SettingsStore.putString("cps_test_settings_time", null);
    }

    private static ClickTestActivity startTest(String duration) {
        SettingsStore.putString("cps_test_settings_time", duration);
        ClickTestActivity a = start(ClickTestActivity.class, null);
        touch(a.startButton, MotionEvent.ACTION_DOWN);
        idle(1100);
        assertEquals(1, a.state);
        return a;
    }

    @Test
    public void countsTapsForTheDurationThenStops() {
        ClickTestActivity a = startTest("00:05");
        for (int i = 0; i < 7; i++) tap(a.clickArea);
        assertEquals(7, a.clickCount);
        assertEquals("7", a.counterView.getText().toString());
        idle(6000);
        a.chronometer.getOnChronometerTickListener().onChronometerTick(a.chronometer);
        assertEquals(0, a.state);
        assertFalse(a.clickArea.isEnabled());
        assertEquals("7 clicks, 1.4 clicks per second", a.resultText.getText().toString());
        tap(a.clickArea);
        assertEquals(7, a.clickCount);
    }

    @Test
    public void beforeTimeoutTicksGoOnAndStopButtonEndsTheTest() {
        ClickTestActivity a = startTest("");
        assertEquals("00:10", a.getDurationText());
        tap(a.clickArea);
        idle(5000);
        a.chronometer.getOnChronometerTickListener().onChronometerTick(a.chronometer);
        assertEquals(1, a.state);
        touch(a.startButton, MotionEvent.ACTION_DOWN);
        touch(a.startButton, MotionEvent.ACTION_UP);
        idle(1100);
        assertEquals(0, a.state);
        assertFalse(a.clickArea.isEnabled());
        assertTrue(a.settingButton.isEnabled());
        assertEquals(View.GONE, a.resultText.getVisibility());
        assertEquals(a.getString(R.string.text_start), a.startButton.getText().toString());
    }

    @Test
    public void pickerSavesTheDurationAndRejectsZero() {
        ClickTestActivity a = start(ClickTestActivity.class, null);
        a.settingButton.performClick();
        idle(0);
        View decor = a.getWindow().getDecorView();
        NumberPicker min = decor.findViewById(R.id.np_picker_minute);
        NumberPicker sec = decor.findViewById(R.id.np_picker_second);
        min.setValue(0);
        sec.setValue(0);
        decor.findViewById(R.id.tv_picker_confirm).performClick();
        assertEquals("", SettingsStore.getString("cps_test_settings_time"));
        min.setValue(1);
        sec.setValue(30);
        decor.findViewById(R.id.tv_picker_confirm).performClick();
        assertEquals("01:30", SettingsStore.getString("cps_test_settings_time"));
        assertEquals("01:30", a.chronometer.getText().toString());
        assertEquals(90_000, a.duration.getMillis());
    }
}

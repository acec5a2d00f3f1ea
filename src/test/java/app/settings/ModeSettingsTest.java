package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModeSettingsTest {

    @Before
    public void openStore() {
        // What EasyClickApplication.attachBaseContext does.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MmkvHolder.mmkv = MMKV.defaultMMKV();
        MmkvHolder.initialized = true;
    }

    @Test
    public void modeWithoutItsOwnValuesReadsTheGlobalOnes() {
        int globalDelay = SettingsStore.getInt(SettingsStore.KEY_DEFAULT_CLICK_DELAY);
        SettingsStore.putInt(150, SettingsStore.KEY_DEFAULT_CLICK_DELAY);
        ModeSettings settings = new ModeSettings(8);
        settings.loadSettings();
        SettingsStore.putInt(globalDelay, SettingsStore.KEY_DEFAULT_CLICK_DELAY);
        assertEquals(150, settings.clickDelay);
        assertEquals(300, settings.swipeDuration);
        assertEquals(0, settings.clickDelayUnit);
        assertEquals("00:05:00", settings.stopTime);
        assertEquals(1, settings.stopRounds);
        assertEquals(500, settings.roundDuration);
    }

    @Test
    public void savedModeValuesAreReadBackForThatModeOnly() {
        ModeSettings settings = new ModeSettings(9);
        settings.loadSettings();
        settings.clickDelay = 250;
        settings.clickDelayUnit = 1;
        settings.random = true;
        settings.stopType = 2;
        settings.stopTime = "00:01:30";
        settings.saveSettings(9);

        ModeSettings reread = new ModeSettings(9);
        reread.loadSettings();
        assertEquals(250, reread.clickDelay);
        assertEquals(1, reread.clickDelayUnit);
        assertTrue(reread.random);
        assertEquals(2, reread.stopType);
        assertEquals("00:01:30", reread.stopTime);

        ModeSettings other = new ModeSettings(10);
        other.loadSettings();
        assertEquals(SettingsStore.getInt(SettingsStore.KEY_DEFAULT_CLICK_DELAY), other.clickDelay);
        assertEquals(SettingsStore.getInt(SettingsStore.KEY_STOP_TYPE), other.stopType);
    }
}

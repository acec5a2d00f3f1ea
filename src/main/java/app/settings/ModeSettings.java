/*
 * Loads and saves one mode's timing, randomness and stop settings through SettingsStore. Mode 0
 * reads only the global keys; any other mode reads per-mode keys formed by appending the mode
 * number, and falls back to the global key when the per-mode value is missing. Callers create an
 * instance, call loadSettings to fill the public fields, edit them, then call saveSettings to
 * write them under per-mode keys.
 */
package app.settings;

import static app.settings.SettingsStore.*;

public final class ModeSettings {
    /**
     * Declared here and absent from SettingsStore.DEFAULTS, so it reads as 0 when nothing is
     * stored.
     */
    private static final String KEY_DEFAULT_PRESS_DURATION_UNIT = "settings.default.press.duration.unit";
    /**
     * Prefix keys end in a dot and get the mode or index appended; for example, mode 3 gives
     * settings.mode.click.delay.3.
     */
    private static final String KEY_MODE_CLICK_DELAY = "settings.mode.click.delay.";
    private static final String KEY_MODE_SWIPE_DURATION = "settings.mode.swipe.duration.";
    private static final String KEY_MODE_PRESS_DURATION = "settings.mode.press.duration.";
    private static final String KEY_MODE_PRESS_DURATION_UNIT = "settings.mode.press.duration.unit.";
    private static final String KEY_MODE_SWIPE_DURATION_UNIT = "settings.mode.swipe.duration.unit.";
    private static final String KEY_MODE_CLICK_DELAY_UNIT = "settings.mode.click.delay.unit.";
    private static final String PREFIX_MODE_ROUND_DURATION = "settings.mode.round.duration.";
    private static final String PREFIX_MODE_ROUND_DURATION_UNIT = "settings.mode.round.duration.unit.";
    private static final String KEY_MODE_RANDOM = "settings.mode.random.";
    private static final String KEY_MODE_STOP_TYPE = "settings.mode.stop-type.";
    private static final String KEY_MODE_STOP_TIME = "settings.mode.stop-time.";
    private static final String KEY_MODE_STOP_ROUNDS = "settings.mode.stop-rounds.";

    /**
     * Selects which keys loadSettings reads; saveSettings writes under its own index argument
     * instead.
     */
    public final int mode;
    public int clickDelay;
    public int clickDelayUnit;
    public int swipeDuration;
    public int swipeDurationUnit;
    public int pressDuration;
    public int pressDurationUnit;
    public boolean random;

    public int stopType;
    public String stopTime;
    public int stopRounds;

    public int roundDuration;
    public int roundDurationUnit;

    public ModeSettings(final int mode) {
        this.mode = mode;
    }

    /**
     * Fills every field from storage. When MMKV is not ready, every read returns its fallback, so
     * the fields take the global DEFAULTS values, or 0 where a key has no default.
     */
    public void loadSettings() {
        // Mode 0 is the global profile and never touches per-mode keys.
        if (mode == 0) {
            clickDelay = SettingsStore.getInt(KEY_DEFAULT_CLICK_DELAY);
            clickDelayUnit = SettingsStore.getInt(KEY_DEFAULT_CLICK_DELAY_UNIT);
            pressDuration = SettingsStore.getInt(KEY_DEFAULT_PRESS_DURATION);
            pressDurationUnit = SettingsStore.getInt(KEY_DEFAULT_PRESS_DURATION_UNIT);
            swipeDurationUnit = SettingsStore.getInt(KEY_DEFAULT_SWIPE_DURATION_UNIT);
            swipeDuration = SettingsStore.getInt(KEY_DEFAULT_SWIPE_DURATION);
            random = SettingsStore.getBoolean(KEY_RANDOM);
            stopType = SettingsStore.getInt(KEY_STOP_TYPE);
            stopTime = SettingsStore.getString(KEY_STOP_TIME);
            stopRounds = SettingsStore.getInt(KEY_STOP_ROUNDS);
            roundDuration = SettingsStore.getInt(KEY_MODE_ROUND_DURATION);
            roundDurationUnit = SettingsStore.getInt(KEY_MODE_ROUND_DURATION_UNIT);
            return;
        }

        // Per-mode keys are not in DEFAULTS, so getInt yields 0 when unset. A stored 0 is treated
        // the same way, so a mode with a stored click delay of 0 takes the global click delay,
        // which is 100 by default.
        clickDelay = SettingsStore.getInt(KEY_MODE_CLICK_DELAY + mode);
        if (clickDelay == 0) {
            clickDelay = SettingsStore.getInt(KEY_DEFAULT_CLICK_DELAY);
        }

        swipeDuration = SettingsStore.getInt(KEY_MODE_SWIPE_DURATION + mode);
        if (swipeDuration == 0) {
            swipeDuration = SettingsStore.getInt(KEY_DEFAULT_SWIPE_DURATION);
        }

        pressDuration = SettingsStore.getInt(KEY_MODE_PRESS_DURATION + mode);
        if (pressDuration == 0) {
            pressDuration = SettingsStore.getInt(KEY_DEFAULT_PRESS_DURATION);
        }

        // Units use -1 as the missing marker because 0 is a real unit value (the global unit
        // defaults are 0), so a stored unit of 0 is kept.
        pressDurationUnit = SettingsStore.getIntWithDefault(-1, KEY_MODE_PRESS_DURATION_UNIT + mode);
        if (pressDurationUnit == -1) {
            pressDurationUnit = SettingsStore.getInt(KEY_DEFAULT_PRESS_DURATION_UNIT);
        }

        swipeDurationUnit = SettingsStore.getIntWithDefault(-1, KEY_MODE_SWIPE_DURATION_UNIT + mode);
        if (swipeDurationUnit == -1) {
            swipeDurationUnit = SettingsStore.getInt(KEY_DEFAULT_SWIPE_DURATION_UNIT);
        }

        clickDelayUnit = SettingsStore.getIntWithDefault(-1, KEY_MODE_CLICK_DELAY_UNIT + mode);
        if (clickDelayUnit == -1) {
            clickDelayUnit = SettingsStore.getInt(KEY_DEFAULT_CLICK_DELAY_UNIT);
        }

        // Round duration treats 0 as missing, like the durations above; the global fallback
        // defaults to 500.
        roundDuration = SettingsStore.getIntWithDefault(0, PREFIX_MODE_ROUND_DURATION + mode);
        if (roundDuration == 0) {
            roundDuration = SettingsStore.getInt(KEY_MODE_ROUND_DURATION);
        }

        roundDurationUnit = SettingsStore.getIntWithDefault(-1, PREFIX_MODE_ROUND_DURATION_UNIT + mode);
        if (roundDurationUnit == -1) {
            roundDurationUnit = SettingsStore.getInt(KEY_MODE_ROUND_DURATION_UNIT);
        }

        // 方案没有单独配置随机时，用全局的配置
        if (SettingsStore.containsKey(KEY_MODE_RANDOM + mode)) {
            random = SettingsStore.getBoolean(KEY_MODE_RANDOM + mode);
        } else {
            random = SettingsStore.getBoolean(KEY_RANDOM);
        }

        // Stop settings check whether the key is present instead of using a sentinel, because 0
        // and any string are legitimate per-mode values. containsKey is false while MMKV is not
        // ready, so the global keys are read then.
        if (SettingsStore.containsKey(KEY_MODE_STOP_TYPE + mode)) {
            stopType = SettingsStore.getInt(KEY_MODE_STOP_TYPE + mode);
        } else {
            stopType = SettingsStore.getInt(KEY_STOP_TYPE);
        }

        if (SettingsStore.containsKey(KEY_MODE_STOP_TIME + mode)) {
            stopTime = SettingsStore.getString(KEY_MODE_STOP_TIME + mode);
        } else {
            stopTime = SettingsStore.getString(KEY_STOP_TIME);
        }

        if (SettingsStore.containsKey(KEY_MODE_STOP_ROUNDS + mode)) {
            stopRounds = SettingsStore.getInt(KEY_MODE_STOP_ROUNDS + mode);
        } else {
            stopRounds = SettingsStore.getInt(KEY_STOP_ROUNDS);
        }
    }

    /**
     * Writes every field under keys built from index, not mode. loadSettings reads them back only
     * for an instance whose mode equals index and is nonzero, since mode 0 reads the global keys.
     * Nothing is written while MMKV is not ready.
     */
    public void saveSettings(final int index) {
        SettingsStore.putInt(clickDelay, KEY_MODE_CLICK_DELAY + index);
        SettingsStore.putInt(swipeDuration, KEY_MODE_SWIPE_DURATION + index);
        SettingsStore.putInt(clickDelayUnit, KEY_MODE_CLICK_DELAY_UNIT + index);
        SettingsStore.putInt(swipeDurationUnit, KEY_MODE_SWIPE_DURATION_UNIT + index);
        SettingsStore.putInt(pressDuration, KEY_MODE_PRESS_DURATION + index);
        SettingsStore.putInt(pressDurationUnit, KEY_MODE_PRESS_DURATION_UNIT + index);
        // Once written, the random and stop keys exist, so later loads for this mode use these
        // values instead of the globals, even when they match.
        SettingsStore.putBoolean(KEY_MODE_RANDOM + index, random);

        SettingsStore.putInt(stopType, KEY_MODE_STOP_TYPE + index);
        SettingsStore.putString(KEY_MODE_STOP_TIME + index, stopTime);
        SettingsStore.putInt(stopRounds, KEY_MODE_STOP_ROUNDS + index);
        SettingsStore.putInt(roundDuration, PREFIX_MODE_ROUND_DURATION + index);
        SettingsStore.putInt(roundDurationUnit, PREFIX_MODE_ROUND_DURATION_UNIT + index);
    }
}

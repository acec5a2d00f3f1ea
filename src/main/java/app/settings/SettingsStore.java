/*
 * Central key-value access for app settings, backed by the shared MMKV instance in MmkvHolder.
 * Each typed getter takes its fallback from DEFAULTS, or uses 0, false or an empty string when the
 * key has none, and returns the stored value or that fallback. While MMKV is not ready, getters
 * return the fallback and putters do nothing. ModeSettings builds per-mode keys on top of the
 * global keys declared here.
 */
package app.settings;

import java.util.HashMap;

/**
 * App 配置键值存取
 */
public final class SettingsStore {

    public static final String KEY_DEFAULT_CLICK_DELAY = "settings.default.click.delay";
    public static final String KEY_DEFAULT_SWIPE_DURATION = "settings.default.swipe.duration";
    public static final String KEY_DEFAULT_PRESS_DURATION = "settings.default.press.duration";

    public static final String KEY_DEFAULT_CLICK_DELAY_UNIT = "settings.default.click.delay.unit";
    public static final String KEY_DEFAULT_SWIPE_DURATION_UNIT = "settings.default.swipe.duration.unit";

    public static final String KEY_FLOAT_PANEL_DIRECTION = "settings.float-panel.direction";
    public static final String KEY_FLOAT_PANEL_SIZE_TYPE = "settings.float-panel.size-type";
    public static final String KEY_FLOAT_PANEL_TR = "settings.float-panel.tr";
    public static final String KEY_FLOAT_PANEL_IS_FOLDED = "settings.float-panel.isFolded";

    public static final String KEY_ICON_SIZE_TYPE = "settings.icon.size-type";
    public static final String KEY_ICON_SIZE_TYPE_CUSTOM = "settings.icon.size-type.custom";
    public static final String KEY_ICON_TR = "settings.icon.tr";

    public static final String KEY_FLOAT_PANEL_X = "settings.float-panel.start.x";
    public static final String KEY_FLOAT_PANEL_Y = "settings.float-panel.start.y";
    public static final String KEY_FIRST_OPEN = "settings.first-open";

    public static final String KEY_LANGUAGE = "settings.language";

    public static final String KEY_RANDOM = "settings.random";
    public static final String KEY_STOP_TYPE = "settings.stop-type";
    public static final String KEY_STOP_TIME = "settings.stop-time";
    public static final String KEY_STOP_ROUNDS = "settings.stop-rounds";

    public static final String KEY_RANDOM_PX_MIN = "settings.random.px.min";
    public static final String KEY_RANDOM_PX_MAX = "settings.random.px.max";

    public static final String KEY_RANDOM_INTERVAL_MIN = "settings.random.interval.min";
    public static final String KEY_RANDOM_INTERVAL_MAX = "settings.random.interval.max";
    public static final String KEY_RANDOM_INTERVAL_UNIT = "settings.random.interval.unit";

    public static final String KEY_MODE_ROUND_DURATION = "settings.mode.round.duration";
    public static final String KEY_MODE_ROUND_DURATION_UNIT = "settings.mode.round.duration.unit";
    public static final String KEY_FLOAT_SIZE_TYPE_CUSTOM = "settings.float.size-type.custom";

    public static final String KEY_VIP_GAME = "settings.vip.game";

    public static final String KEY_AD_DAY_MAX_COUNT = "ad_day_max_count";

    /** Base URL of the cloud server (RetroManager); the default is the stand-in server on this machine. */
    public static final String KEY_SERVER_URL = "settings.server.url";
    /**
     * Holds fallback values by key. Each entry's type must match the getter used: getInt casts
     * with (int), so a Boolean entry read through getInt throws ClassCastException.
     */
    public static final HashMap<String, Object> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put(KEY_DEFAULT_CLICK_DELAY, 100);
        DEFAULTS.put(KEY_DEFAULT_SWIPE_DURATION, 300);
        DEFAULTS.put(KEY_DEFAULT_PRESS_DURATION, 300);
        DEFAULTS.put(KEY_DEFAULT_CLICK_DELAY_UNIT, 0);
        DEFAULTS.put(KEY_DEFAULT_SWIPE_DURATION_UNIT, 0);

        DEFAULTS.put(KEY_FLOAT_PANEL_DIRECTION, false);
        DEFAULTS.put(KEY_FLOAT_PANEL_SIZE_TYPE, 0);
        DEFAULTS.put(KEY_FLOAT_PANEL_IS_FOLDED, false);

        DEFAULTS.put(KEY_ICON_SIZE_TYPE, 1);
        DEFAULTS.put(KEY_ICON_SIZE_TYPE_CUSTOM, 40);
        DEFAULTS.put(KEY_ICON_TR, 50);
        DEFAULTS.put(KEY_LANGUAGE, "");

        DEFAULTS.put(KEY_FLOAT_PANEL_X, 30);
        DEFAULTS.put(KEY_FLOAT_PANEL_Y, 30);

        DEFAULTS.put(KEY_FIRST_OPEN, true);
        DEFAULTS.put(KEY_RANDOM, false);

        DEFAULTS.put(KEY_STOP_TYPE, 0);
        DEFAULTS.put(KEY_STOP_TIME, "00:05:00");
        DEFAULTS.put(KEY_STOP_ROUNDS, 1);

        DEFAULTS.put(KEY_MODE_ROUND_DURATION, 500);
        DEFAULTS.put(KEY_MODE_ROUND_DURATION_UNIT, 0);
        DEFAULTS.put(KEY_FLOAT_SIZE_TYPE_CUSTOM, 36);
        DEFAULTS.put(KEY_FLOAT_PANEL_TR, 50);

        DEFAULTS.put(KEY_RANDOM_PX_MIN, 0);
        DEFAULTS.put(KEY_RANDOM_PX_MAX, 5);
        DEFAULTS.put(KEY_RANDOM_INTERVAL_MIN, 0);
        DEFAULTS.put(KEY_RANDOM_INTERVAL_MAX, 10);
        DEFAULTS.put(KEY_RANDOM_INTERVAL_UNIT, 0);
        // This second put for the key overrides the earlier 0, so its effective default is 1.
        DEFAULTS.put(KEY_FLOAT_PANEL_SIZE_TYPE, 1);

        DEFAULTS.put(KEY_VIP_GAME, false);

        DEFAULTS.put(KEY_AD_DAY_MAX_COUNT, 10);

        DEFAULTS.put(KEY_SERVER_URL, "http://127.0.0.1:8723/");
    }

    /**
     * Reports only keys actually stored; DEFAULTS entries do not count, and the answer is false
     * before MMKV is ready.
     */
    public static boolean containsKey(final String key) {
        if (MmkvHolder.isReady()) {
            return MmkvHolder.mmkv.containsKey(key);
        }
        return false;
    }

    /**
     * The fallback is false unless DEFAULTS holds a value; for example, KEY_FIRST_OPEN reads true
     * until something is stored.
     */
    public static boolean getBoolean(final String key) {
        boolean defValue = false;
        if (DEFAULTS.containsKey(key)) {
            final Object value = DEFAULTS.get(key);
            if (value != null) {
                defValue = (boolean) value;
            }
        }

        if (MmkvHolder.isReady()) {
            return MmkvHolder.mmkv.decodeBool(key, defValue);
        }
        return defValue;
    }

    /**
     * Unlike getInt, ignores DEFAULTS and uses the caller's fallback, which lets a caller pass a
     * sentinel such as -1 to detect an unset key.
     */
    public static int getIntWithDefault(final int defaultValue, final String key) {
        if (MmkvHolder.isReady()) {
            return MmkvHolder.mmkv.decodeInt(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * The fallback is the DEFAULTS entry or 0. For example, KEY_DEFAULT_CLICK_DELAY reads 100
     * until set, while a key missing from DEFAULTS reads 0, which cannot be told apart from a
     * stored 0.
     */
    public static int getInt(final String key) {
        int defValue = 0;
        if (DEFAULTS.containsKey(key)) {
            final Object value = DEFAULTS.get(key);
            if (value != null) {
                defValue = (int) value;
            }
        }
        if (MmkvHolder.isReady()) {
            return MmkvHolder.mmkv.decodeInt(key, defValue);
        }
        return defValue;
    }

    public static final String KEY_PRAISE_STAR_LATER = "settings.praise-star.later";

    /**
     * Returns 0 when nothing is stored or MMKV is not ready.
     */
    public static long getPraiseStarLater() {
        if (MmkvHolder.isReady()) {
            return MmkvHolder.mmkv.decodeLong(KEY_PRAISE_STAR_LATER, 0);
        }
        return 0L;
    }

    /**
     * The (long) cast on a DEFAULTS entry succeeds only for a Long value; an Integer entry throws
     * ClassCastException.
     */
    public static long getLong(final String key) {
        long defValue = 0L;
        if (DEFAULTS.containsKey(key)) {
            final Object value = DEFAULTS.get(key);
            if (value != null) {
                defValue = (long) value;
            }
        }
        if (MmkvHolder.isReady()) {
            return MmkvHolder.mmkv.decodeLong(key, defValue);
        }
        return defValue;
    }

    /**
     * The fallback is the DEFAULTS entry or an empty string; for example, KEY_STOP_TIME reads
     * 00:05:00 until set.
     */
    public static String getString(final String key) {
        String defValue = "";
        if (DEFAULTS.containsKey(key)) {
            final Object value = DEFAULTS.get(key);
            if (value != null) {
                defValue = (String) value;
            }
        }
        if (MmkvHolder.isReady()) {
            return MmkvHolder.mmkv.decodeString(key, defValue);
        }
        return defValue;
    }

    /**
     * Writes are dropped without error while MMKV is not ready, so values set before it is ready
     * are lost.
     */
    public static void putBoolean(final String key, final boolean value) {
        if (MmkvHolder.isReady()) {
            MmkvHolder.mmkv.encode(key, value);
        }
    }

    /**
     * Takes the value before the key, like putLong but the reverse of putBoolean and putString.
     * With putString, both arguments are strings, so swapping them still compiles.
     */
    public static void putInt(final int value, final String key) {
        if (MmkvHolder.isReady()) {
            MmkvHolder.mmkv.encode(key, value);
        }
    }

    public static void putLong(final long value, final String key) {
        if (MmkvHolder.isReady()) {
            MmkvHolder.mmkv.encode(key, value);
        }
    }

    public static void putString(final String key, final String value) {
        if (MmkvHolder.isReady()) {
            MmkvHolder.mmkv.encode(key, value);
        }
    }
}

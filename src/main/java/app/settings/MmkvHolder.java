/*
 * Shares one MMKV instance; readiness checks only that it is non-null.
 */
package app.settings;

import com.tencent.mmkv.MMKV;

public final class MmkvHolder {
    public static MMKV mmkv;
    public static boolean initialized;

    public static boolean isReady() {
        return mmkv != null;
    }
}

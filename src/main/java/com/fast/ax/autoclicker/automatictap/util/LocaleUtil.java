package com.fast.ax.autoclicker.automatictap.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import app.settings.SettingsStore;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;

import java.util.Locale;

public final class LocaleUtil {
    /**
     * Cached across calls and shared between threads; only the first call builds it from the saved
     * setting.
     */
    public static volatile Locale currentLocale;

    /**
     * With force set, the cached locale is reapplied without syncing to the system default.
     */
    public static void applyLocale(Context context, boolean force) {
        if (context == null) {
            return;
        }
        String language = SettingsStore.getString("settings.language");
        if (currentLocale == null) {
            currentLocale = new Locale(language);

            // With no saved language, the app's own locale is used first, then the system default.
            if (language == null || "".equals(language)) {
                if (EasyClickApplication.instance != null) {
                    currentLocale = EasyClickApplication.instance.getLocale();
                }
                if (currentLocale == null) {
                    currentLocale = Locale.getDefault();
                }
            }

            // These setting tags are not plain language codes; for example "pt-rBR" becomes
            // language "pt", country "BR".
            if ("zh-CN".equals(language)) {
                currentLocale = Locale.SIMPLIFIED_CHINESE;
            } else if ("zh-TW".equals(language)) {
                currentLocale = Locale.TRADITIONAL_CHINESE;
            } else if ("pt-rBR".equals(language)) {
                currentLocale = new Locale("pt", "BR");
            } else if ("es-rMX".equals(language)) {
                currentLocale = new Locale("es", "MX");
            }
        } else if (!force) {
            // Here only the application's locale field follows the system default; currentLocale
            // itself stays as it is.
            if (!currentLocale.equals(Locale.getDefault())) {
                if (EasyClickApplication.instance != null) {
                    EasyClickApplication.instance.locale = Locale.getDefault();
                }
            }
        }
        if (currentLocale == null) {
            return;
        }
        // Without a saved language, follow the system locale
        if (!force) {
            if (language == null || "".equals(language)) {
                Locale def = Locale.getDefault();
                if (!currentLocale.equals(def)) {
                    currentLocale = def;
                    if (EasyClickApplication.instance != null) {
                        EasyClickApplication.instance.locale = currentLocale;
                    }
                }
            }
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocales(new LocaleList(currentLocale));
        // Writes into this context's resources, so other contexts keep their own configuration.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}

package com.fast.ax.autoclicker.automatictap.util;

import android.os.Bundle;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends app events to Firebase Analytics, each tagged with a "type" parameter that names its
 * category.
 */
public final class AnalyticsHelper {
    public static void trackAd(String key) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("type", "ad");
        logEvent(key, extras);
    }

    public static void trackFloatPanel(String key, String panelTo) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("type", "float_panel");
        extras.put("mode", panelTo);
        logEvent(key, extras);
    }

    /**
     * The message itself becomes the event name, with no separate parameter holding it.
     */
    public static void trackException(String msg) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("type", "exception");
        logEvent(msg, extras);
    }

    public static void trackClick(String key) {
        HashMap<String, String> param = new HashMap<>();
        param.put("type", "click");
        logEvent(key, param);
    }

    /**
     * The event name can change by launch state, so one key may show up under two names in
     * reports.
     */
    public static void logEvent(String eventName, HashMap<String, String> eventParams) {
        EasyClickApplication app = EasyClickApplication.instance;
        // Events sent during the first launch get a separate prefix
        if (app != null && app.firstLaunch) {
            eventName = "first_open_" + eventName;
        }
        AnalyticsHelper helper = getInstance();
        Bundle params = new Bundle();
        // Every parameter is sent as a string value.
        for (Map.Entry<String, String> entry : eventParams.entrySet()) {
            params.putString(entry.getKey(), entry.getValue());
        }

        helper.firebaseAnalytics.logEvent(eventName, params);
    }

    public static AnalyticsHelper instance;
    /**
     * Created lazily on first use, so EasyClickApplication.instance must already be set by then.
     */
    public static synchronized AnalyticsHelper getInstance() {
        if (instance == null) {
            instance = new AnalyticsHelper(EasyClickApplication.instance);
        }
        return instance;
    }
    public final FirebaseAnalytics firebaseAnalytics;
    public AnalyticsHelper(EasyClickApplication application) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(application.getApplicationContext());
    }
}

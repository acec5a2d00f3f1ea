package com.fast.ax.autoclicker.automatictap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** The extras each screen's callers give it. */
    private static Map<String, Intent> extras() {
        Map<String, Intent> map = new HashMap<>();
        map.put("WebActivity", new Intent().putExtra("extra_url", "https://example.com/").putExtra("extra_title", "Terms"));
        map.put("PolicyActivity", new Intent().putExtra("extra_url", "https://example.com/").putExtra("extra_title", "Policy"));
        map.put("UserGuideActivity", new Intent().putExtra("mode", 3));
        map.put("ModeActivity", new Intent().putExtra("mode", 1));
        map.put("ModeSettingActivity", new Intent().putExtra("mode", 2));
        map.put("VIPSubWeeklyActivity", new Intent().putExtra("new_user", 2));
        map.put("FeedBackActivity", new Intent().putExtra("star", 3));
        map.put("InterstitialAdActivity", new Intent().putExtra("jump", 1000));
        return map;
    }

    @Test
    public void everyScreenInTheManifestOpens() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        Map<String, Intent> extras = extras();
        for (ActivityInfo info : activities) {
            Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(context, cls);
            Intent given = extras.get(cls.getSimpleName());
            if (given != null) {
                intent.putExtras(given);
            }
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(info.name, activity.getWindow().getDecorView());
            assertFalse(info.name, activity.isDestroyed());
        }
    }
}

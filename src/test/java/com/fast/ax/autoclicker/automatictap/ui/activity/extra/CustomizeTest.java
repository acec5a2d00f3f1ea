package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import static com.fast.ax.autoclicker.automatictap.ui.activity.ToolsScreensTest.idle;
import static com.fast.ax.autoclicker.automatictap.ui.activity.ToolsScreensTest.row;
import static com.fast.ax.autoclicker.automatictap.ui.activity.ToolsScreensTest.start;
import static com.fast.ax.autoclicker.automatictap.ui.activity.ToolsScreensTest.toolbarBack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovableTextView;
import com.fast.ax.autoclicker.automatictap.ui.presenter.NeedVIPDialog;
import com.fast.ax.autoclicker.automatictap.util.BitmapUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;

import app.clicker.SingleClickFloatView;
import app.settings.SettingsStore;
import common.VersionFlags;

/** Size and skin screens, and what the floating panel and points then read. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeTest {
    private static final String[] KEYS = {"settings.icon.size-type", "settings.icon.size-type.custom", "settings.icon.tr",
            "settings.float-panel.tr", "settings.float-panel.size-type", "settings.float.size-type.custom",
            "settings.vip.dark", "settings.vip.game", "terminal.info.vv", "custom_skin_selected", "custom_skins"};
    private ServiceController<MyAccessibilityService> service;

    @After
    public void reset() {
        for (String key : KEYS) SettingsStore.putString(key, null);
        VersionFlags.vip = false;
        if (service != null) service.destroy();
    }

    private static void slide(Activity a, int id, int progress) {
        SeekBar bar = a.findViewById(id);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /** The VIP prompt shown over the activity, or null. */
    private static View vipDialog(View v) {
        if (v instanceof NeedVIPDialog) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = vipDialog(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void chosenSizesAreWhatTheFloatingPanelAndPointsUse() throws Exception {
        CustomSizeActivity a = start(CustomSizeActivity.class, null);
        slide(a, R.id.sb_settings_icon_size, 2);
        slide(a, R.id.sb_settings_icon_tr, 10);
        slide(a, R.id.sb_settings_menu_tr, 20);
        slide(a, R.id.sb_settings_menu_size, 0);
        assertEquals(45, SettingsStore.getInt("settings.icon.size-type.custom"));
        assertEquals(10, SettingsStore.getInt("settings.icon.tr"));
        assertEquals(20, SettingsStore.getInt("settings.float-panel.tr"));
        assertEquals(30, SettingsStore.getInt("settings.float.size-type.custom"));
        float density = a.getResources().getDisplayMetrics().density;

        Bitmap point = BitmapUtil.getPointBitmap(a);
        assertEquals(45 * density, point.getWidth(), 1);
        assertEquals(0.6f, new MovableTextView(a).getAlpha(), 0.001);

        service = Robolectric.buildService(MyAccessibilityService.class).create();
        Method connect = MyAccessibilityService.class.getDeclaredMethod("onServiceConnected");
        connect.setAccessible(true);
        connect.invoke(service.get());
        SingleClickFloatView panel = new SingleClickFloatView(service.get(), 0);
        assertEquals(0.7f, panel.contentView.getAlpha(), 0.001);
        assertEquals(30 * density, panel.saveButton.getLayoutParams().width, 1);
    }

    @Test
    public void darkModeNeedsVip() {
        CustomSizeActivity a = start(CustomSizeActivity.class, null);
        SwitchCompat dark = a.findViewById(R.id.sc_dark_mode);
        dark.setChecked(true);
        idle(0);
        assertFalse(dark.isChecked());
        assertFalse(SettingsStore.getBoolean("settings.vip.dark"));
        assertNotNull(vipDialog(a.getWindow().getDecorView()));

        SettingsStore.putBoolean("terminal.info.vv", true);
        CustomSizeActivity b = start(CustomSizeActivity.class, null);
        SwitchCompat dark2 = b.findViewById(R.id.sc_dark_mode);
        dark2.setChecked(true);
        idle(0);
        assertTrue(dark2.isChecked());
        assertTrue(SettingsStore.getBoolean("settings.vip.dark"));
        assertNull(vipDialog(b.getWindow().getDecorView()));
    }

    private static RecyclerView skins(CustomSkinActivity a) throws InterruptedException {
        RecyclerView rv = a.findViewById(R.id.rv_custom_skins);
        for (int i = 0; i < 100 && rv.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertEquals(24, rv.getAdapter().getItemCount());
        return rv;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void skinChoiceLockedSkinsAndSavedList() throws Exception {
        CustomSkinActivity a = start(CustomSkinActivity.class, null);
        RecyclerView rv = skins(a);
        row(rv, 3).performClick();
        assertEquals(3, SettingsStore.getIntWithDefault(0, "custom_skin_selected"));
        Bitmap point = BitmapUtil.getPointBitmap(a);
        int centre = point.getPixel(point.getWidth() / 2, point.getHeight() / 2);
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(0xCCFB8C00 >>> shift & 255, centre >>> shift & 255, 2); // skin 3's colour
        }

        row(rv, 7).performClick();
        assertEquals(3, SettingsStore.getIntWithDefault(0, "custom_skin_selected"));
        assertNotNull(vipDialog(a.getWindow().getDecorView()));

        SettingsStore.putBoolean("terminal.info.vv", true);
        row(rv, 7).performClick();
        assertEquals(7, SettingsStore.getIntWithDefault(0, "custom_skin_selected"));

        toolbarBack(a);
        assertTrue(a.isFinishing());
        for (int i = 0; i < 100 && SettingsStore.getString("custom_skins").isEmpty(); i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertTrue(SettingsStore.getString("custom_skins").contains("{\"index\":7,\"locked\":false}"));

        // Reopened without VIP: the list comes from the saved one, so skin 7 stays unlocked.
        SettingsStore.putBoolean("terminal.info.vv", false);
        SettingsStore.putInt(0, "custom_skin_selected");
        CustomSkinActivity b = start(CustomSkinActivity.class, null);
        RecyclerView rv2 = skins(b);
        row(rv2, 7).performClick();
        assertEquals(7, SettingsStore.getIntWithDefault(0, "custom_skin_selected"));
        row(rv2, 8).performClick();
        assertEquals(7, SettingsStore.getIntWithDefault(0, "custom_skin_selected"));
    }
}

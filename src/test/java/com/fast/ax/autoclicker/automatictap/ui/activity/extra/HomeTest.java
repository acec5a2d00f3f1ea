package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.ads.InterstitialAdActivity;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.activity.CPSTestActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.FAQActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.FeedBackActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.LanguageActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.PolicyActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.AppSelectFragment;
import com.fast.ax.autoclicker.automatictap.ui.activity.SelectAppActivity;
import com.fast.ax.autoclicker.automatictap.util.AppItemStore;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PraisePreDialog;
import com.fast.ax.autoclicker.automatictap.util.LocaleUtil;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.settings.ModeSettings;
import app.settings.SettingsStore;
import common.VersionFlags;
import config.AntiCheckConfig;
import purchase.PurchaseState;

/** The main screen: home cards and buttons, bottom bar, mode dialogs, settings and the rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Map<String, Object> store;
    private Map<String, Object> savedStore;
    private final int[] savedAntiCheck = {AntiCheckConfig.pxMin, AntiCheckConfig.pxMax,
            AntiCheckConfig.intervalMin, AntiCheckConfig.intervalMax, AntiCheckConfig.intervalUnit};
    private ServiceController<MyAccessibilityService> service;
    private EClickScript addedScript;
    private final boolean savedVip = VersionFlags.vip;
    private final Locale savedLocale = LocaleUtil.currentLocale;

    @Before
    @SuppressWarnings("unchecked")
    public void saveStore() throws Exception {
        Field values = MMKV.class.getDeclaredField("values");
        values.setAccessible(true);
        store = (Map<String, Object>) values.get(MMKV.defaultMMKV());
        savedStore = new HashMap<>(store);
    }

    @After
    public void restore() {
        PurchaseState.instance.stop();
        if (service != null) {
            service.destroy();
        }
        ScriptManager.getInstance().getScripts().remove(addedScript);
        MainActivity.pendingHomeTab = false;
        AppItemStore.currentApp = null;
        MyAccessibilityService.returnAfterEnable = false;
        VersionFlags.vip = savedVip;
        LocaleUtil.currentLocale = savedLocale;
        BillingClient.setTestPurchases(null);
        store.clear();
        store.putAll(savedStore);
        AntiCheckConfig.pxMin = savedAntiCheck[0];
        AntiCheckConfig.pxMax = savedAntiCheck[1];
        AntiCheckConfig.intervalMin = savedAntiCheck[2];
        AntiCheckConfig.intervalMax = savedAntiCheck[3];
        AntiCheckConfig.intervalUnit = savedAntiCheck[4];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static View inWindow(Activity activity, int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }

    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    private MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The accessibility service as the system connects it: enabled in settings, then bound. */
    private MyAccessibilityService connectService() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                RuntimeEnvironment.getApplication().getPackageName() + "/" + MyAccessibilityService.class.getName());
        service = Robolectric.buildService(MyAccessibilityService.class).create();
        Method connected = MyAccessibilityService.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(service.get());
        return service.get();
    }

    private static int overlays(MyAccessibilityService s) {
        WindowManager wm = (WindowManager) s.getSystemService(WindowManager.class);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().size();
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        MainActivity activity = main();
        Object[][] table = {
                {R.id.iv_home_button_setting_8, StatActivity.class},
                {R.id.iv_home_button_setting_9, MoreActivity.class},
                {R.id.iv_home_button_setting_1, PermissionGuideV3Activity.class},
                {R.id.iv_home_button_setting_2, ModeSettingActivity.class},
                {R.id.iv_home_button_setting_3, UserGuideActivity.class},
                {R.id.iv_home_button_setting_4, CPSTestActivity.class},
                {R.id.iv_home_button_setting_5, FAQActivity.class},
                {R.id.iv_home_button_2, ModeActivity.class},
                {R.id.iv_home_button_2_2, ModeSettingActivity.class},
                {R.id.iv_home_button_2_1, UserGuideActivity.class},
                {R.id.iv_home_button_setting_v3_2, CustomSizeActivity.class},
                {R.id.iv_home_button_setting_v3_1, CustomSkinActivity.class},
        };
        for (Object[] row : table) {
            View button = activity.homeFragment.requireView().findViewById((Integer) row[0]);
            assertTrue(button.performClick());
            idle();
            assertEquals(activity.getResources().getResourceEntryName((Integer) row[0]),
                    ((Class<?>) row[1]).getName(), nextScreen(activity));
        }
    }

    @Test
    public void scriptTabFromTheBottomBarAndFromPendingHomeTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.bottomNavigation.setSelectedItemId(R.id.v2_home_menu_2);
        idle();
        assertTrue(activity.homeFragment.isHidden());
        assertTrue(activity.menuFragment.isAdded());
        assertFalse(activity.menuFragment.isHidden());
        activity.bottomNavigation.setSelectedItemId(R.id.v2_home_menu_1);
        idle();
        assertFalse(activity.homeFragment.isHidden());

        MainActivity.pendingHomeTab = true;
        controller.pause().resume();
        idle();
        assertFalse(MainActivity.pendingHomeTab);
        assertEquals(R.id.v2_home_menu_2, activity.bottomNavigation.getSelectedItemId());
        assertTrue(activity.homeFragment.isHidden());
    }

    @Test
    public void interstitialResultJumpsToTheScreenItStoodFor() {
        MainActivity activity = main();
        EasyClickApplication.instance.interstitialManager.state.ad = new com.google.android.gms.ads.interstitial.InterstitialAd() {
            @Override public com.google.android.gms.ads.ResponseInfo getResponseInfo() { return null; }
            @Override public void setFullScreenContentCallback(com.google.android.gms.ads.FullScreenContentCallback callback) { }
            @Override public void setOnPaidEventListener(com.google.android.gms.ads.OnPaidEventListener listener) { }
            @Override public void show(Activity a) { }
        };
        EasyClickApplication.instance.interstitialManager.state.loadedTime = System.currentTimeMillis();
        activity.homeFragment.requireView().findViewById(R.id.iv_home_button_setting_8).performClick();
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterstitialAdActivity.class.getName(), ad.getComponent().getClassName());

        shadowOf(activity).receiveResult(ad, Activity.RESULT_OK, new Intent().putExtra("mode", 3));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("jump", -1));
        assertEquals(3, next.getIntExtra("mode", 0));

        activity.homeFragment.requireView().findViewById(R.id.iv_home_button_setting_3).performClick();
        ad = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(ad, Activity.RESULT_OK, new Intent());
        assertEquals(UserGuideActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void homeModeDialogStartsItsOwnModeOnTheService() throws Exception {
        MyAccessibilityService s = connectService();
        MainActivity activity = main();
        int before = overlays(s);
        activity.homeFragment.openMode(4);
        idle();
        inWindow(activity, R.id.dialog_start_mode_start).performClick();
        idle();
        assertTrue(PurchaseState.instance.isRunning());
        assertEquals(4, PurchaseState.instance.mode);
        assertTrue(overlays(s) > before);
    }

    @Test
    public void modeScreenStartDialogStartsTheMode() throws Exception {
        MyAccessibilityService s = connectService();
        ModeActivity activity = Robolectric.buildActivity(ModeActivity.class,
                new Intent().putExtra("mode", 1)).setup().get();
        idle();
        activity.findViewById(R.id.btn_mode_start).performClick();
        idle();
        inWindow(activity, R.id.dialog_start_mode_start).performClick();
        idle();
        assertTrue(PurchaseState.instance.isRunning());
        assertEquals(1, PurchaseState.instance.mode);
        assertTrue(overlays(s) > 0);
    }

    @Test
    public void startInAnAppOpensThePickedAppUnderThePanel() throws Exception {
        ComponentName game = new ComponentName("com.example.game", "com.example.game.Main");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(game, launcher);
        MyAccessibilityService s = connectService();
        MainActivity activity = main();
        activity.homeFragment.openMode(1);
        idle();
        inWindow(activity, R.id.dialog_start_mode_start_from_app).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        SelectAppActivity select = Robolectric.buildActivity(SelectAppActivity.class, pick).setup().get();
        RecyclerView apps = ((AppSelectFragment) select.fragments.get(0)).recyclerView;
        ScriptListTest.waitFor(() -> apps.getAdapter().getItemCount() == 1);
        ScriptListTest.row(apps, 0).performClick();
        select.findViewById(R.id.select_app_start).performClick();
        shadowOf(activity).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(game, opened.getComponent());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(PurchaseState.instance.isRunning());
        assertTrue(overlays(s) > 0);
    }

    @Test
    public void antiCheckDialogRefusesMinAboveMaxAndSavesValidRanges() throws Exception {
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase(
                "{\"productId\":\"ax_autoclicker_yearly\",\"purchaseToken\":\"t\"}", "")));
        MainActivity activity = main();
        activity.homeFragment.requireView().findViewById(R.id.ll_home_anti_check).performClick();
        idle();
        EditText pxMin = (EditText) inWindow(activity, R.id.et_random_px_min);
        EditText pxMax = (EditText) inWindow(activity, R.id.et_random_px_max);
        ((EditText) inWindow(activity, R.id.et_random_interval_min)).setText("10");
        ((EditText) inWindow(activity, R.id.et_random_interval_max)).setText("20");
        pxMin.setText("9");
        pxMax.setText("3");
        inWindow(activity, R.id.dialog_anti_check_save).performClick();
        idle();
        assertFalse(SettingsStore.getInt(SettingsStore.KEY_RANDOM_PX_MIN) == 9);
        assertNotNull(inWindow(activity, R.id.dialog_anti_check_save));

        pxMax.setText("12");
        inWindow(activity, R.id.dialog_anti_check_save).performClick();
        idle();
        assertEquals(9, SettingsStore.getInt(SettingsStore.KEY_RANDOM_PX_MIN));
        assertEquals(12, SettingsStore.getInt(SettingsStore.KEY_RANDOM_PX_MAX));
        assertEquals(20, SettingsStore.getInt(SettingsStore.KEY_RANDOM_INTERVAL_MAX));
        assertNull(inWindow(activity, R.id.dialog_anti_check_save));
        assertEquals("9 - 12 px", activity.homeFragment.randomPxText.getText().toString());
    }

    @Test
    public void modeSettingsAreSavedWhereModeSettingsReadsThem() {
        ModeSettingActivity activity = Robolectric.buildActivity(ModeSettingActivity.class,
                new Intent().putExtra("mode", 3)).setup().get();
        activity.delayInput.setText("250");
        activity.delayUnitSpinner.setSelection(1);
        activity.findViewById(R.id.cb_mode_setting_stop_2).performClick();
        activity.roundsInput.setText("7");
        activity.findViewById(R.id.btn_mode_setting_save).performClick();
        idle();
        ModeSettings settings = new ModeSettings(3);
        settings.loadSettings();
        assertEquals(250, settings.clickDelay);
        assertEquals(1, settings.clickDelayUnit);
        assertEquals(2, settings.stopType);
        assertEquals(7, settings.stopRounds);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void commonSettingsConfirmedForEveryModeReplaceEachModesOwn() {
        for (int mode = 1; mode <= 7; mode++) {
            ModeSettings own = new ModeSettings(mode);
            own.loadSettings();
            own.pressDuration = 50;
            own.saveSettings(mode);
        }
        ModeSettingActivity activity = Robolectric.buildActivity(ModeSettingActivity.class).setup().get();
        activity.pressInput.setText("333");
        activity.findViewById(R.id.btn_mode_setting_save).performClick();
        idle();
        inWindow(activity, R.id.dialog_standard_confirm).performClick();
        idle();
        for (int mode = 0; mode <= 7; mode++) {
            ModeSettings settings = new ModeSettings(mode);
            settings.loadSettings();
            assertEquals("mode " + mode, 333, settings.pressDuration);
        }
    }

    @Test
    public void ratingPromptSendsFewStarsToFeedbackAndFiveToTheStore() throws Exception {
        connectService().praisePending = true;
        addedScript = new EClickScript();
        ScriptManager.getInstance().getScripts().add(addedScript);
        SettingsStore.putInt(0, "settings.praise-star.count");
        MainActivity activity = main();
        idleFor(500);
        assertEquals(1, SettingsStore.getInt("settings.praise-star.count"));
        rate(activity, R.id.iv_praise_star_3);
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(3, feedback.getIntExtra("star", 0));

        Intent store = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("market://details?id=" + activity.getPackageName()));
        android.content.pm.ResolveInfo storeApp = new android.content.pm.ResolveInfo();
        storeApp.activityInfo = new android.content.pm.ActivityInfo();
        storeApp.activityInfo.packageName = "com.android.vending";
        storeApp.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, storeApp);
        PraisePreDialog.show(activity);
        rate(activity, R.id.iv_praise_star_5);
        assertEquals(store.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    private static void rate(Activity activity, int star) {
        inWindow(activity, R.id.btn_praise_pre_rate).performClick();
        idleFor(3000);
        inWindow(activity, star).performClick();
        inWindow(activity, R.id.btn_praise_rate_it).performClick();
        idle();
    }

    @Test
    public void permissionGuideShowsEachStateAndRefreshesOnResume() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.os.PowerManager.class))
                .setIgnoringBatteryOptimizations(RuntimeEnvironment.getApplication().getPackageName(), true);
        ActivityController<PermissionGuideV3Activity> controller =
                Robolectric.buildActivity(PermissionGuideV3Activity.class).setup();
        PermissionGuideV3Activity activity = controller.get();
        String unset = activity.getString(R.string.label_permissions_state_unset);
        String enabled = activity.getString(R.string.permissions_enable);
        assertEquals(unset, ((TextView) activity.findViewById(R.id.btn_permissions_v1)).getText().toString());
        assertEquals(enabled, ((TextView) activity.findViewById(R.id.btn_permissions_v2)).getText().toString());
        assertEquals(unset, ((TextView) activity.findViewById(R.id.btn_permissions_v3)).getText().toString());

        connectService();
        controller.pause().resume();
        assertEquals(enabled, ((TextView) activity.findViewById(R.id.btn_permissions_v1)).getText().toString());
    }

    @Test
    public void firstHomeVisitAsksConsentThenGuidesToAccessibilitySettingsAndBack() throws Exception {
        MainActivity activity = main();
        inWindow(activity, R.id.dialog_accessibility_agree).performClick();
        idle();
        assertTrue(SettingsStore.getBoolean("settings.permission.agree"));
        inWindow(activity, R.id.request_permission_go_to_settings).performClick();
        idle();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        connectService();
        assertEquals(PermissionGuideV3Activity.class.getName(), nextScreen(activity));
    }

    @Test
    public void userGuideOpenedForAModeIsLockedToItsPage() {
        UserGuideActivity activity = Robolectric.buildActivity(UserGuideActivity.class,
                new Intent().putExtra("mode", 3)).setup().get();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertFalse(activity.viewPager.isUserInputEnabled());
        assertEquals(activity.getString(R.string.mode_3), activity.pageIndicator.getText().toString());
    }

    @Test
    public void firstRunChoosesALanguageThenWalksTheIntroToTheOffer() {
        LanguageGuideActivity language = Robolectric.buildActivity(LanguageGuideActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = language.findViewById(R.id.rv_language);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.lg_item_rb).performClick();
        language.findViewById(R.id.btn_language_first_confirm).performClick();
        idle();
        assertEquals("de", SettingsStore.getString("settings.language"));
        Intent intro = shadowOf(language).getNextStartedActivity();
        assertEquals(FunctionNavActivity.class.getName(), intro.getComponent().getClassName());

        FunctionNavActivity nav = Robolectric.buildActivity(FunctionNavActivity.class, intro).setup().get();
        nav.findViewById(R.id.ll_nav_next).performClick();
        idle();
        nav.findViewById(R.id.ll_nav_next).performClick();
        idle();
        nav.findViewById(R.id.tv_nav_get_in).performClick();
        idle();
        Intent offer = shadowOf(nav).getNextStartedActivity();
        assertEquals(VIPSubActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals(1, offer.getIntExtra("new_user", 0));
        assertTrue(SettingsStore.getBoolean("settings.first-open.user-nav"));
    }

    @Test
    public void statScreenShowsStoredUsageAndNextLeaves() {
        SettingsStore.putLong(7_200_000L, "stat.mode-usage");
        SettingsStore.putLong(5L, "stat.mode-usage-count.3");
        SettingsStore.putLong(5L, "stat.mode-usage-count.5");
        StatActivity activity = Robolectric.buildActivity(StatActivity.class).setup().get();
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_stat_script_run_time)).getText().toString());
        assertEquals(activity.getString(R.string.stop_config_time_hour),
                ((TextView) activity.findViewById(R.id.tv_stat_script_run_time_unit)).getText().toString());
        assertEquals(activity.getString(R.string.mode_3),
                ((TextView) activity.findViewById(R.id.tv_stat_script_mode)).getText().toString());
        activity.findViewById(R.id.tv_stat_next).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreEntriesOpenTheirScreens() {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        Object[][] table = {
                {R.id.rl_more_item_2, LanguageActivity.class},
                {R.id.rl_more_item_3, PolicyActivity.class},
                {R.id.rl_more_item_4, FeedBackActivity.class},
                {R.id.rl_more_item_5, FAQActivity.class},
        };
        for (Object[] row : table) {
            activity.findViewById((Integer) row[0]).performClick();
            idle();
            assertEquals(((Class<?>) row[1]).getName(), nextScreen(activity));
        }
        activity.findViewById(R.id.rl_more_item_1).performClick();
        idle();
        assertNotNull(inWindow(activity, R.id.btn_praise_pre_rate));
    }
}

package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.PurchaseManager;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.activity.AppUpdateCheckListener;
import com.fast.ax.autoclicker.automatictap.ui.activity.LifeBaseActivity;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.fast.ax.autoclicker.automatictap.util.BitmapUtil;
import com.fast.ax.autoclicker.automatictap.util.DisplayUtil;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import androidx.core.content.ContextCompat;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import utils.DateUtils;
import common.VersionFlags;
import purchase.PurchaseState;
import result.LauncherCallback;
import app.settings.SettingsStore;
import app.stats.StatUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends LifeBaseActivity {

    public final HomeFragment homeFragment = new HomeFragment();
    public final MenuFragment menuFragment = new MenuFragment();
    public final ActivityResultLauncher<IntentSenderRequest> resultLauncher;

    public boolean feedbackShowing = false;
    public AppUpdateManager appUpdateManager;
    public BottomNavigationView bottomNavigation;
    public long startTimeMillis;
    public final ArrayList fragments = new ArrayList<>();

    public NoopCallback updateListener = new NoopCallback();

    public static boolean pendingHomeTab;

    public MainActivity() {
        ActivityResultContracts.StartIntentSenderForResult contract = new ActivityResultContracts.StartIntentSenderForResult();
        resultLauncher = registerForActivityResult(contract, new LauncherCallback(1));
    }

    @Override
    @SuppressLint("MissingSuperCall") // 禁止返回键
    public final void onBackPressed() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            // Only this request code reads a sign-in credential. If the result cannot be read,
            // "terminal.info.user" keeps its old value, and the request still goes on to the
            // activity mapping below.
            if (requestCode == 150021) {
                try {
                    SignInCredential signInCredentialFromIntent = Identity.getSignInClient(this).getSignInCredentialFromIntent(intent);
                    String str = signInCredentialFromIntent.getId();
                    SettingsStore.putString("terminal.info.user", str);
                } catch (ApiException e) {
                    // sign-in result is ignored when it cannot be read
                }
            }
            // Unlike the language guide, this activity is not finished, so it stays under the
            // screen it opens.
            Class<?> cls = VersionFlags.getActivityForRequest(requestCode);
            if (cls != null) {
                Intent intent2 = new Intent(MainActivity.this, cls);
                if (intent != null) {
                    intent2.putExtras(intent);
                }
                intent2.putExtra("jump", Integer.valueOf(0));
                startActivity(intent2);
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.home_title_color));
        bottomNavigation = ((BottomNavigationView) findViewById(R.id.bottom_navigation_1));
        bottomNavigation.setItemIconTintList(null);

        // The list holds exactly these two fragments, in this order, for showFragment to switch
        // between.
        fragments.clear();
        fragments.add(homeFragment);
        fragments.add(menuFragment);

        // Any other selected id falls back to the home fragment without tracking a click.
        int selectedItemId = bottomNavigation.getSelectedItemId();
        if (selectedItemId == R.id.v2_home_menu_1) {
            AnalyticsHelper.trackClick("v2_home_menu_1");
            BitmapUtil.showFragment(this, homeFragment, fragments);
        } else if (selectedItemId == R.id.v2_home_menu_2) {
            AnalyticsHelper.trackClick("v2_home_menu_2");
            BitmapUtil.showFragment(this, menuFragment, fragments);
        } else {
            BitmapUtil.showFragment(this, homeFragment, fragments);
        }
        startTimeMillis = System.currentTimeMillis();
        bottomNavigation.setOnItemSelectedListener(new MainNavigationListener(this));

        {
            // The check runs once the seconds since "stat.cancel-update" reach the stored count
            // times 86400. With both values unset the threshold is 0, so it always runs. A count
            // of 3 gives a threshold of 259200.
            long statLong = StatUtils.getStatLong("stat.cancel-update", 0L);
            long statLong2 = StatUtils.getStatLong("stat.cancel-update-count", 0L) * 86400;
            if ((System.currentTimeMillis() - statLong) / 1000 >= statLong2) {
                // 更新检测
                this.appUpdateManager = AppUpdateManagerFactory.create(this);
                this.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateCheckListener(this));
                // The same updateListener instance is unregistered in onDestroy, so it must not
                // be replaced while the activity is alive.
                this.appUpdateManager.registerListener(this.updateListener);
            }
        }

        StringBuilder sb = new StringBuilder();

        DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(this);
        // Stored as "short,long" regardless of orientation. For example, 2400 wide by 1080 high
        // gives "1080,2400".
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            sb.append("" + displayMetrics.heightPixels);
            sb.append(",");
            sb.append("" + displayMetrics.widthPixels);
        } else {
            sb.append("" + displayMetrics.widthPixels);
            sb.append(",");
            sb.append("" + displayMetrics.heightPixels);
        }

        SettingsStore.putString("terminal.info.screen", sb.toString());
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // appUpdateManager is set only when the throttled update check ran in onCreate.
        if (this.appUpdateManager != null) {
            this.appUpdateManager.unregisterListener(updateListener);
            this.updateListener = null;
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        VersionFlags.vip = SettingsStore.getBoolean("terminal.info.vv");
        EasyClickApplication easyClickApplication = EasyClickApplication.instance;
        if (easyClickApplication != null) {
            boolean listsLoaded = easyClickApplication.listsLoaded;
            // While the lists are not loaded, InitTask loads them and the purchase query is
            // skipped for this resume.
            if (!listsLoaded) {
                PopupTaskStarter.startInProgressTask(this, new InitTask());
            } else {

                PurchaseManager purchaseManager = easyClickApplication.billing;
                long lastQueryTime = SettingsStore.getLong("terminal.info.last_purchase_query_time");
                // Integer division truncates, so 59 minutes counts as 0 hours and the query waits
                // until a full hour has passed.
                long hoursSinceQuery = (System.currentTimeMillis() - lastQueryTime) / (long) 3600000;
                if (hoursSinceQuery >= 1) {
                    purchaseManager.querySubscriptionPurchases();
                }
            }
        }

        // One-shot flag. It is cleared before use so the tab switch happens on a single resume
        // only.
        if (pendingHomeTab) {
            pendingHomeTab = false;
            if (bottomNavigation != null) {
                bottomNavigation.setSelectedItemId(R.id.v2_home_menu_2);
            }
        }

        if (!feedbackShowing) {
            boolean praisePending;
            // The service flag is reset as soon as it is read, so a pending praise is used up once
            // even if no prompt follows.
            if (EasyClickApplication.instance == null || EasyClickApplication.instance.getAccessibilityService() == null) {
                praisePending = false;
            } else {
                praisePending = EasyClickApplication.instance.getAccessibilityService().praisePending;
                EasyClickApplication.instance.getAccessibilityService().praisePending = false;
            }

            int intWithDefault = SettingsStore.getIntWithDefault(0, "settings.praise-star.count");
            long praiseStarLater = SettingsStore.getPraiseStarLater();
            long currentTimeMillis = System.currentTimeMillis();
            // All three must hold. The current time is not on the same calendar day as the "later"
            // time. Either fewer than 3 prompts have been shown or at least 7 days have passed
            // since that time. At least 4 hours have passed since it. With a count of 5 and a
            // "later" time 8 days ago, the prompt is allowed.
            if (!DateUtils.isSameDay(currentTimeMillis, praiseStarLater) && (intWithDefault < 3 || (currentTimeMillis - praiseStarLater) / 86400000 >= 7) && (currentTimeMillis - praiseStarLater) / 3600000 >= 4) {
                long lastFeedbackTime = SettingsStore.getLong("feedbackTime");
                if ((System.currentTimeMillis() - lastFeedbackTime) / 86400000 >= 5) {
                    // Set before the checks and kept true while the delayed prompt is pending, so
                    // later resumes skip this block. Here it is cleared only when the prompt is
                    // suppressed.
                    feedbackShowing = true;
                    int praiseStars = SettingsStore.getInt("settings.praise-star");
                    // The prompt is suppressed unless a praise is pending, no script is running,
                    // at least one script exists and fewer than 5 stars were given.
                    if (!praisePending || PurchaseState.instance.isRunning() || ScriptManager.getInstance().getScripts().size() < 1 || praiseStars >= 5) {
                        feedbackShowing = false;
                    } else {
                        EasyClickApplication.instance.handler.postDelayed(new PraiseLaterRunnable(this, intWithDefault), 300);
                    }
                }
            }

        }
        if (this.appUpdateManager != null) {
            // Each resume adds one more success listener.
            this.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateResultListener(MainActivity.this));
        }
    }

}

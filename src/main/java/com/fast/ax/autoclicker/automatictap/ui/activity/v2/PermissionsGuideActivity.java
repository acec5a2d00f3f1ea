/*
 * Walks the user through granting three permissions, each shown as an animated switch that becomes
 * checked and disabled once the permission is held. initViews sets the starting states and click
 * handlers. onResume re-reads the accessibility and overlay status and resets any that were
 * revoked. The update methods animate a switch on the main handler after a grant, guarded by the
 * granted flags. Results from the settings screens come back through two launchers created at
 * construction. A native ad loads into a template behind a skeleton placeholder unless a stored
 * flag hides the bottom area.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.v2;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultRegistry$a;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.ui.activity.BaseActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.PermissionChecker;
import com.fast.ax.autoclicker.automatictap.ui.custom.AniSwitch;
import com.fast.ax.autoclicker.automatictap.ui.popup.SensitivePermissionDialog;
import com.google.android.ads.nativetemplates.TemplateView;
import com.lxj.xpopup.core.BasePopupView;

import adcontent.NativeAdContent;
import ads.NativeAdCallback;
import ads.NativeAdLoader;
import contract.StartActivityContract;
import popup.PopupOptions;
import app.settings.SettingsStore;
import skeleton.SkeletonScreen;
import util.BatteryOptimizationHelper;
import util.ClickBinder;

public class PermissionsGuideActivity extends BaseActivity {

  @Override
  public final int getLayoutResId() {
    return R.layout.activity_permission_guide;
  }

  /**
   * Created during construction, before initViews runs, and paired with the callback that handles
   * the return from the settings screen it starts.
   */
  public ActivityResultRegistry$a accessibilityLauncher =
      (ActivityResultRegistry$a) o(
          new StartActivityContract(),
          new ButtonPulseListener(this, 3));
  public ActivityResultRegistry$a overlayLauncher =
      (ActivityResultRegistry$a) o(
          new StartActivityContract(),
          new OverlayResultCallback(this, 3)
      );
  /**
   * The switches show, in order, the accessibility service, drawing over other apps and exemption
   * from battery optimisation.
   */
  public AniSwitch aniSwitchAccessibility;
  public AniSwitch aniSwitchOverlay;
  public AniSwitch aniSwitchBattery;
  public View startView;

  @Override
  public final void initViews(Bundle savedInstanceState) {
    // Defaults to 0 when the launching intent has no new_user extra.
    this.newUser = getIntent().getIntExtra("new_user", 0);

    this.aniSwitchAccessibility = findViewById(R.id.ani_switch_1);
    // A permission that is already granted starts checked and disabled.
    if (PermissionChecker.isAccessibilityEnabled()) {
      this.aniSwitchAccessibility.animateToChecked();
      this.aniSwitchAccessibility.setEnabled(false);
    }
    this.aniSwitchAccessibility.setOnClickListener(new AccessibilitySwitchClickListener(this, 7));

    this.aniSwitchOverlay = findViewById(R.id.ani_switch_2);
    if (Settings.canDrawOverlays(getApplicationContext())) {
      this.aniSwitchOverlay.animateToChecked();
      this.aniSwitchOverlay.setEnabled(false);
    }
    this.aniSwitchOverlay.setOnClickListener(new OverlaySwitchClickListener(this, 5));

    this.aniSwitchBattery = findViewById(R.id.ani_switch_3);
    if (BatteryOptimizationHelper.isIgnoringBatteryOptimizations(this)) {
      this.aniSwitchBattery.animateToChecked();
      this.aniSwitchBattery.setEnabled(false);
    }
    this.aniSwitchBattery.setOnClickListener(new BatterySwitchClickListener(this, 5));

    this.startView = findViewById(R.id.ll_permission_guide_start);
    ClickBinder.bind(startView, new StartButtonClickListener(this, 4));

    TemplateView adView = findViewById(R.id.admob_native_template);
    final View loadingView = findViewById(R.id.ll_loading);

    this.adLoader = EasyClickApplication.instance.nativeAdLoader;
    // The stored flag is assigned to the shared static field and tested at once. When it is set,
    // the bottom area is hidden and the ad branch below is skipped.
    if (com.google.android.play.core.appupdate.d_2.b = SettingsStore.getBoolean("terminal.info.vv")) {
      findViewById(R.id.permission_guide_bottom).setVisibility(View.INVISIBLE);
    }
    // Ads load only when that flag is false and the application has a loader; a shimmering
    // skeleton covers the template until the ad arrives.
    if (!com.google.android.play.core.appupdate.d_2.b && adLoader != null) {
      SkeletonScreen.Builder loadingTemplate = new SkeletonScreen.Builder(adView);
      loadingTemplate.layoutResId = R.layout.layout_default_item_skeleton;
      loadingTemplate.shimmerAngle = 30;
      loadingTemplate.enableShimmer();
      loadingTemplate.shimmerDuration = 1000;
      loadingSkeleton = loadingTemplate.show();
      adLoader.load(
          false,
          EasyClickApplication.instance,
          new NativeAdCallback() {
            @Override
            public final void onLoaded(Object oAd) {
              NativeAdContent nativeAd = (NativeAdContent) oAd;

              // The load may finish after the screen has closed; returning here leaves the views
              // untouched.
              if (PermissionsGuideActivity.this.isDestroyed()) return;
              if (PermissionsGuideActivity.this.isFinishing()) return;

              if (adView != null) {
                adView.setNativeAd(nativeAd);
                // The delivered ad is consumed here: the loader's cached ad and callback are
                // cleared, then a new preload is posted to the main handler.
                adLoader.loadedAd = null;
                adLoader.callback = null;
                EasyClickApplication.instance.mainHandler.post(new Runnable() {
                  @Override
                  public final void run() {
                    adLoader.preload(EasyClickApplication.instance, true);
                  }
                });
              }
              loadingSkeleton.hide();
              if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
              }
            }

            @Override
            public final void onFailed() {
            }

          }
      );
    }
  }

  @Override
  public final void onResume() {
    super.onResume();

    // Permissions can be revoked in system settings while this screen is away, so each resume
    // re-reads them. A missing permission clears its granted flag so the update method can animate
    // the switch again later.
    if (!PermissionChecker.isAccessibilityEnabled()) {
      this.accessibilityGranted = false;
      // Stop any running switch animation before resetting the switch
      AniSwitch aniSwitch = this.aniSwitchAccessibility;
      // Any running check or uncheck animation is cancelled before the switch is set to unchecked
      // directly.
      ValueAnimator checkAnimator = aniSwitch.checkAnimator;
      if (checkAnimator != null) {
        checkAnimator.cancel();
      }
      ValueAnimator uncheckAnimator = aniSwitch.uncheckAnimator;
      if (uncheckAnimator != null) {
        uncheckAnimator.cancel();
      }
      this.aniSwitchAccessibility.setEnabled(true);
      this.aniSwitchAccessibility.setCheck(false);
    }

    if (!Settings.canDrawOverlays(getApplicationContext())) {
      this.overlayGranted = false;
      AniSwitch aniSwitch = this.aniSwitchOverlay;
      ValueAnimator checkAnimator = aniSwitch.checkAnimator;
      if (checkAnimator != null) {
        checkAnimator.cancel();
      }
      ValueAnimator uncheckAnimator = aniSwitch.uncheckAnimator;
      if (uncheckAnimator != null) {
        uncheckAnimator.cancel();
      }
      this.aniSwitchOverlay.setEnabled(true);
      this.aniSwitchOverlay.setCheck(false);
    }

    // Battery status is re-checked only while it is not yet granted; once granted, later resumes
    // do not reset the switch.
    if (!this.batteryGranted) {
      if (BatteryOptimizationHelper.isIgnoringBatteryOptimizations(this)) {
        this.batteryGranted = true;
        this.aniSwitchBattery.animateToChecked();
        this.aniSwitchBattery.setEnabled(false);
      }
      else {
        this.batteryGranted = false;
        this.aniSwitchBattery.setEnabled(true);
        this.aniSwitchBattery.setCheck(false);
      }
    }
  }

  @Override
  public final void onDestroy() {
    // The loader belongs to the application and outlives this activity, so its callback is cleared
    // to keep a late result from reaching this screen.
    if (this.adLoader != null) {
      this.adLoader.callback = null;
    }
    super.onDestroy();
  }

  /**
   * Runs the check-and-disable animation once per grant, because the flag blocks repeats until
   * onResume clears it. The UI change is posted to the main handler, so callers need not be on the
   * main thread.
   */
  public final void updateAccessibilityState() {
    if (!this.accessibilityGranted && MyAccessibilityService.isServiceConnected) {
      this.accessibilityGranted = true;
      EasyClickApplication easyClickApplication = EasyClickApplication.instance;
      easyClickApplication.mainHandler.post(new Runnable() {
        @Override
        public final void run() {
          PermissionsGuideActivity.this.aniSwitchAccessibility.animateToChecked();
          PermissionsGuideActivity.this.aniSwitchAccessibility.setEnabled(false);
        }
      });
    }
  }

  /**
   * Same one-shot pattern for the overlay permission, re-reading canDrawOverlays instead of a
   * service flag.
   */
  public final void updateOverlayState() {
    if (!this.overlayGranted) {
      if (Settings.canDrawOverlays(getApplicationContext())) {
        this.overlayGranted = true;
        EasyClickApplication easyClickApplication = EasyClickApplication.instance;
        easyClickApplication.mainHandler.post(new Runnable() {
          @Override
          public final void run() {
            PermissionsGuideActivity.this.aniSwitchOverlay.animateToChecked();
            PermissionsGuideActivity.this.aniSwitchOverlay.setEnabled(false);
          }
        });
      }
    }
  }

  /**
   * super is not called, so the back key leaves this screen open.
   */
  @Override
  public final void onBackPressed() {

  }

  /**
   * Until the user has agreed (settings.permission.agree), shows a disclosure dialog whose agree
   * button receives the target activity. Otherwise it opens accessibility settings through
   * accessibilityLauncher.
   */
  public final void requestAccessibilityPermission(final Activity activity) {
    if (!SettingsStore.getBoolean("settings.permission.agree")) {
      final BasePopupView dialog = new SensitivePermissionDialog(PermissionsGuideActivity.this) {
          @Override
          public final void w() {
            View viewV1 = findViewById(R.id.dialog_accessibility_agree);
            viewV1.setOnClickListener(new AgreeClickListener(this, activity));
            View viewV2 = findViewById(R.id.dialog_accessibility_cancel);
            viewV2.setOnClickListener(
                new DialogCancelClickListener(this, 2)
            );
        }
      };
      dialog.a_5 = new PopupOptions();
      dialog.B();
    }
    else {
      try {
        MyAccessibilityService.returnAfterEnabled = false;
        // A vendor-specific accessibility screen is tried first; if no activity resolves it, the
        // standard accessibility settings action is used.
        Intent intent = new Intent("com.samsung.accessibility.installed_service");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
          intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        }
        Bundle args = new Bundle();
        // The key is this service's component written as package/class. It is sent both as a plain
        // extra and inside the show-fragment bundle.
        final String key = activity.getPackageName() + "/" + MyAccessibilityService.class.getName();
        args.putString(":settings:fragment_args_key", key);
        intent.putExtra(":settings:fragment_args_key", key);
        intent.putExtra(":settings:show_fragment_args", args);
        accessibilityLauncher.a(intent);
      } catch (Exception e) {
        e.printStackTrace();
        Intent intent = new Intent(Settings.ACTION_SETTINGS); // Open Settings
        accessibilityLauncher.a(intent);
      }
    }
  }

  /**
   * adLoader is the application's shared loader, and loadingSkeleton is set only when the ad
   * branch runs. The granted flags below record what onResume and the update methods have seen, so
   * a switch is not animated twice.
   */
  public NativeAdLoader adLoader;
  public SkeletonScreen loadingSkeleton;
  public int newUser;
  public boolean accessibilityGranted;
  public boolean overlayGranted;
  public boolean batteryGranted;
  public boolean unusedFlagM;
  public boolean unusedFlagN;

}

package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;

import java.util.Objects;

import util.BatteryOptimizationHelper;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

/**
 * Shows three permission buttons (accessibility, battery optimization exemption, overlay). The
 * user grants these in system settings outside this activity, so onResume re-reads each grant to
 * repaint the buttons.
 */
public class PermissionsActivity extends BaseActivity {

  @Override
  public final int getLayoutResId() {
    return R.layout.activity_permissions;
  }

  @Override
  public final void initViews(Bundle savedInstanceState) {
    setToolbarTitle(R.string.title_permissions);
    setToolbarNavigationIcon(R.mipmap.v2_toolbar_back);
    View enableV1 = findViewById(R.id.btn_permissions_v1);
    enableV1.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        AnalyticsHelper.trackClick("perm_access_click");
        // Settings open only while the service is not enabled. Once it is granted, a tap is just
        // logged.
        if (!PermissionChecker.isAccessibilityEnabled()) {
          acquireAccessibilitySettings(PermissionsActivity.this, PermissionsActivity.class);
        }
      }
    });
    View enableV2 = findViewById(R.id.btn_permissions_v2);
    enableV2.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        AnalyticsHelper.trackClick("perm_battery_click");
        if (!BatteryOptimizationHelper.isIgnoringBatteryOptimizations(PermissionsActivity.this)) {
          BatteryOptimizationHelper.requestIgnoreBatteryOptimizations(PermissionsActivity.this);
        }
      }
    });
    View enableV3 = findViewById(R.id.btn_permissions_v3);
    enableV3.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        AnalyticsHelper.trackClick("perm_overlay_click");
        Context context = PermissionsActivity.this;
        Objects.requireNonNull(context);
        Context context2 = context.getApplicationContext();
        // The overlay grant is checked on the application context, while the settings screen is
        // started from the activity context.
        if (!Settings.canDrawOverlays(context2)) {
          // The "package:" URI points the overlay screen at this app's own entry, e.g. "package:"
          // + getPackageName().
          Intent intent =
              new Intent(
                  "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                  Uri.parse("package:" + context2.getPackageName())
              );
          context.startActivity(intent);
        }
      }
    });
  }

  /**
   * Opens accessibility settings with this app's service passed as the highlighted entry. Any
   * exception is printed and swallowed, so on failure the user simply stays on the calling
   * activity.
   */
  public static void acquireAccessibilitySettings(Activity activity, Class clazz) {
    try {
      // Set before launching so the service can return the user to clazz once it is enabled.
      MyAccessibilityService.returnAfterEnabled = true;
      MyAccessibilityService.returnActivityClass = clazz;
      // This vendor-specific action is tried first. If no activity resolves it, the standard
      // accessibility settings action is used instead.
      Intent intent = new Intent("com.samsung.accessibility.installed_service");
      if (intent.resolveActivity(activity.getPackageManager()) == null) {
        intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
      }
      intent.setFlags(268435456);
      Bundle args = new Bundle();
      // The key has the form "packageName/fully.qualified.ServiceClass". It is sent both as a
      // top-level extra and inside the fragment args bundle.
      final String key = activity.getPackageName() + "/" + MyAccessibilityService.class.getName();
      args.putString(":settings:fragment_args_key", key);
      intent.putExtra(":settings:fragment_args_key", key);
      intent.putExtra(":settings:show_fragment_args", args);
      activity.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Every button is repainted from the live grant state, so a permission revoked while paused
    // shows as not granted again.
    if (PermissionChecker.isAccessibilityEnabled()) {
      TextView buttonV1 = findViewById(R.id.btn_permissions_v1);
      buttonV1.setBackgroundResource(R.drawable.permissions_button_finish_background);
      buttonV1.setText(R.string.permissions_enable);
      TextView reactiveView = findViewById(R.id.tv_permissions_reactive);
      reactiveView.setVisibility(View.VISIBLE);
      // The reactive link is shown and wired only while accessibility is enabled. Otherwise it is
      // GONE.
      reactiveView.setOnClickListener(
          new PermissionsClickListener(PermissionsActivity.this, 2)
      );
    } else {
      TextView buttonV1 = findViewById(R.id.btn_permissions_v1);
      buttonV1.setBackgroundResource(R.drawable.permissions_button_background);
      buttonV1.setText(R.string.label_permissions_button_go_setting);
      TextView reactiveView = findViewById(R.id.tv_permissions_reactive);
      reactiveView.setVisibility(View.GONE);
    }

    if (BatteryOptimizationHelper.isIgnoringBatteryOptimizations(this)) {
      TextView buttonV2 = findViewById(R.id.btn_permissions_v2);
      buttonV2.setBackgroundResource(R.drawable.permissions_button_finish_background);
      buttonV2.setText(R.string.permissions_enable);
    } else {
      TextView buttonV2 = findViewById(R.id.btn_permissions_v2);
      buttonV2.setBackgroundResource(R.drawable.permissions_button_background);
      buttonV2.setText(R.string.label_permissions_button_go_setting);
    }

    if (Settings.canDrawOverlays(getApplicationContext())) {
      TextView buttonV3 = findViewById(R.id.btn_permissions_v3);
      buttonV3.setBackgroundResource(R.drawable.permissions_button_finish_background);
      buttonV3.setText(R.string.permissions_enable);
    } else {
      TextView buttonV3 = findViewById(R.id.btn_permissions_v3);
      buttonV3.setBackgroundResource(R.drawable.permissions_button_background);
      buttonV3.setText(R.string.label_permissions_button_go_setting);
    }
  }

}

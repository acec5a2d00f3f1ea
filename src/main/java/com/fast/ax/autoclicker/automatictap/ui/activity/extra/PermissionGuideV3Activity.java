/*
 * Permission screen for three grants: the accessibility service, exemption from battery
 * optimization, and drawing over other apps. onResume reads all three again each time the screen
 * returns and sets each button's look and text. A shrink animation draws attention to the
 * accessibility button while that grant is missing. requestAccessibilityPermission first asks for
 * consent once and then opens the accessibility settings with the service's component name. The
 * static openAccessibilitySettings does the same but records which activity to return to.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.settings.SettingsStore;

import result.LauncherCallback;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.ui.activity.BaseActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.PermissionChecker;
import com.fast.ax.autoclicker.automatictap.ui.presenter.SensitivePermissionDialog;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public class PermissionGuideV3Activity extends BaseActivity {

    public TextView permissionButton;
    public ScaleAnimation blinkAnimation;
    /**
     * Set true in onResume while the accessibility grant is missing and the blink runs, and false
     * once it is granted.
     */
    public boolean animating;
    public final ActivityResultLauncher permissionLauncher;
    public final ActivityResultLauncher settingsLauncher;

    public PermissionGuideV3Activity() {
        super();
        // Nothing to do on return: onResume shows the new states.
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LauncherCallback(2));
        this.settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LauncherCallback(2));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_permissions_v3;
    }

    @Override
    public final void initView() {
        setToolbarTitle(R.string.title_permissions);
        setNavigationBack(R.mipmap.v2_toolbar_back);
        this.permissionButton = (TextView) this.findViewById(R.id.btn_permissions_v1);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the view shrinks to 80% around its
        // centre. With 300 ms and 3 repeats in REVERSE, it plays 4 times (in, out, in, out) over
        // 1.2 s and ends at full size.
        this.blinkAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, 1, 0.5f, 1, 0.5f);
        this.blinkAnimation.setDuration(300L);
        this.blinkAnimation.setRepeatCount(3);
        this.blinkAnimation.setRepeatMode(Animation.REVERSE);
        this.blinkAnimation.setAnimationListener(new GuideAnimationListener(this));
        // Row 1 gets a plain click listener, while rows 2 and 3 go through DebouncedClick.
        this.findViewById(R.id.ll_permissions_v1).setOnClickListener(new BatteryGuideClickListener(this));
        DebouncedClick.setDebouncedClickListener(this.findViewById(R.id.ll_permissions_v2),
                new OverlayGuideClickListener(this));
        DebouncedClick.setDebouncedClickListener(this.findViewById(R.id.ll_permissions_v3),
                new OverlayPermissionClickListener(this));
        findViewById(R.id.permission_guide_banner).setVisibility(View.GONE);
    }

    /**
     * The activity argument supplies the package manager and package name, while the result always
     * comes back through this screen's permissionLauncher.
     */
    public final void requestAccessibilityPermission(Activity activity) {
        final ActivityResultLauncher launcher = this.permissionLauncher;
        // Without stored consent, nothing is launched: the dialog is shown, and its agree button
        // takes the next step.
        if (SettingsStore.getBoolean("settings.permission.agree")) {
            try {
                // Cleared here, while openAccessibilitySettings sets it; this path returns through
                // the launcher, and onResume updates the states.
                MyAccessibilityService.returnAfterEnable = false;
                // The Samsung screen is used only when some activity resolves its action;
                // otherwise the standard accessibility settings.
                Intent intent = new Intent("com.samsung.accessibility.installed_service");
                if (intent.resolveActivity(activity.getPackageManager()) == null) {
                    intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                }
                Bundle bundle = new Bundle();
                // Component name in the form "package/class" of MyAccessibilityService, sent both
                // as a direct extra and inside the show_fragment_args bundle.
                String showArgs = activity.getPackageName() + "/" + MyAccessibilityService.class.getName();
                bundle.putString(":settings:fragment_args_key", showArgs);
                intent.putExtra(":settings:fragment_args_key", showArgs);
                intent.putExtra(":settings:show_fragment_args", bundle);
                launcher.launch(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure above falls back to the general settings screen; this second launch
                // has no catch of its own.
                launcher.launch(new Intent("android.settings.SETTINGS"));
            }
        } else {
            BasePopupView permissionDialog = new ConsentDialog(this, activity);
            // The popup gets a fresh PopupInfo before show.
            permissionDialog.popupInfo = new PopupInfo();
            permissionDialog.show();
        }
    }

    /** The accessibility consent; agree stores it and asks again, cancel dismisses. */
    public static final class ConsentDialog extends SensitivePermissionDialog {
        public final PermissionGuideV3Activity guide;
        public final Activity activity;

        public ConsentDialog(PermissionGuideV3Activity guide, Activity activity) {
            super(guide);
            this.guide = guide;
            this.activity = activity;
        }

        @Override
        public final void onCreate() {
            // The agree listener gets the activity that the settings should be opened from; cancel
            // uses action code 1.
            this.findViewById(R.id.dialog_accessibility_agree).setOnClickListener(new PermissionAgreeClickListener(this, activity));
            this.findViewById(R.id.dialog_accessibility_cancel).setOnClickListener(new DialogActionClickListener3(this, 1));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        TextView a11yButton = (TextView) this.findViewById(R.id.btn_permissions_v1);
        // When granted, the blink stops and the underlined "reactive" link appears with action
        // code 5. When not granted, the link is hidden and the blink starts again on every resume.
        if (PermissionChecker.isAccessibilityReady()) {
            a11yButton.setBackgroundResource(R.drawable.button_permission_enabled);
            a11yButton.setText(R.string.permissions_enable);
            this.animating = false;
            this.blinkAnimation.cancel();
            TextView abanButton = (TextView) this.findViewById(R.id.btn_permissions_reactive);
            // OR adds the underline and keeps the paint flags already set.
            abanButton.setPaintFlags(abanButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            abanButton.setVisibility(View.VISIBLE);
            abanButton.setOnClickListener(new DialogActionClickListener(this, 5));
        } else {
            a11yButton.setBackgroundResource(R.drawable.button_permission_unset);
            a11yButton.setText(R.string.label_permissions_state_unset);
            TextView abanButton = (TextView) this.findViewById(R.id.btn_permissions_reactive);
            abanButton.setVisibility(View.GONE);
            this.animating = true;
            this.permissionButton.startAnimation(this.blinkAnimation);
        }

        PowerManager pm = (PowerManager) this.getSystemService(Service.POWER_SERVICE);
        // Exempt from battery optimization gives the enabled look; otherwise the unset look.
        boolean isIgnoring = pm.isIgnoringBatteryOptimizations(this.getPackageName());
        TextView optimizationButton = (TextView) this.findViewById(R.id.btn_permissions_v2);
        if (isIgnoring) {
            optimizationButton.setBackgroundResource(R.drawable.button_permission_enabled);
            optimizationButton.setText(R.string.permissions_enable);
        } else {
            optimizationButton.setBackgroundResource(R.drawable.button_permission_unset);
            optimizationButton.setText(R.string.label_permissions_state_unset);
        }

        boolean canDraw = Settings.canDrawOverlays(this.getApplicationContext());
        TextView floatButton = (TextView) this.findViewById(R.id.btn_permissions_v3);
        if (canDraw) {
            // The granted overlay state uses its own finish background, not
            // button_permission_enabled like the other two.
            floatButton.setBackgroundResource(R.drawable.permissions_button_finish_background);
            floatButton.setText(R.string.permissions_enable);
        } else {
            floatButton.setBackgroundResource(R.drawable.button_permission_unset);
            floatButton.setText(R.string.label_permissions_state_unset);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public static void openAccessibilitySettings(Activity activity, Class targetClass) {
        try {
            // Both static fields are set before the launch is tried, so they stay set even when it
            // throws.
            MyAccessibilityService.returnAfterEnable = true;
            MyAccessibilityService.returnActivityClass = targetClass;
            // Prefer the Samsung accessibility screen when the device provides it
            Intent intent = new Intent("com.samsung.accessibility.installed_service");
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
            }
            // Started directly in a new task, not through a launcher, so no result returns; on
            // failure the exception is only printed and nothing else opens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();

            String showArgs = activity.getPackageName() + "/" + MyAccessibilityService.class.getName();
            bundle.putString(":settings:fragment_args_key", showArgs);
            intent.putExtra(":settings:fragment_args_key", showArgs);
            intent.putExtra(":settings:show_fragment_args", bundle);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

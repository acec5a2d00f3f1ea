package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.ui.activity.ScriptMergeActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.PermissionChecker;
import com.fast.ax.autoclicker.automatictap.util.AppItemStore;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import app.settings.SettingsStore;
import common.VersionFlags;
import config.AntiCheckConfig;
import purchase.PurchaseState;

/**
 * Home tab of MainActivity: one card per mode (open, tutorial, settings), the anti-check card, the
 * VIP switches and the tool entries. Each view gets the listener that names its screen.
 * No anonymous classes live here: AntiCheckSettingsDialog, $3, $7, $9, $10 and $11 are the popups' own
 * classes.
 */
public class HomeFragment extends Fragment {

    /** Handed to the player when a mode starts from this tab. */
    public final ActivityResultLauncher<Intent> permissionLauncher;
    /** ScriptMergeActivity after an app was picked: starts mode 7 in that app. */
    public final ActivityResultLauncher<Intent> activityLauncher;
    /** ScriptMergeActivity without an app: starts mode 7. */
    public final ActivityResultLauncher<Intent> mergeLauncher;
    /** SelectAppActivity for mode 7: opens ScriptMergeActivity next. */
    public final ActivityResultLauncher<Intent> mergeSelectAppLauncher;
    /** SelectAppActivity for modes 1 to 6: starts selectAppMode in the picked app. */
    public final ActivityResultLauncher<Intent> selectAppLauncher;
    public int selectAppMode;

    public boolean permissionPopupShown;
    public TextView randomPxText;
    public TextView randomIntervalText;
    public CompoundButton randomSwitch;
    public CompoundButton darkSwitch;
    public CompoundButton foldSwitch;
    public CompoundButton gameSwitch;

    public HomeFragment() {
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> { });
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new HomeActivityResultHandler(this));
        mergeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new UpdateResultListener(this));
        // As GenericCallback does for this fragment: after the pick, ScriptMergeActivity.
        mergeSelectAppLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                activityLauncher.launch(new Intent(requireActivity(), ScriptMergeActivity.class));
            }
        });
        selectAppLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && PermissionChecker.checkAndRequest(requireActivity())) {
                EClickScript script = ModeActivity.buildScript(selectAppMode);
                if (AppItemStore.currentApp != null) {
                    script.setPackageName(AppItemStore.currentApp.getPackageName());
                }
                PurchaseState.instance.start(selectAppMode, script, permissionLauncher);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cards in screen order: record (6), single (1), multi (2), long press (4), sync (3),
        // edge (5) and combined scripts (7).
        view.findViewById(R.id.iv_home_button_1).setOnClickListener(new HomeFaqClickListener(this, 1));
        view.findViewById(R.id.iv_home_button_1_1).setOnClickListener(new HomeButtonClickListener2(this, 1));
        view.findViewById(R.id.iv_home_button_1_2).setOnClickListener(new HomeGuideClickListener(this, 1));
        view.findViewById(R.id.iv_home_button_2).setOnClickListener(new HomeBackupClickListener(this, 0));
        view.findViewById(R.id.iv_home_button_2_1).setOnClickListener(new HomeModeClickListener(this, 0));
        view.findViewById(R.id.iv_home_button_2_2).setOnClickListener(new HomeCardClickListener(this, 0));
        view.findViewById(R.id.iv_home_button_3).setOnClickListener(new HomeButtonClickListener2(this, 2));
        view.findViewById(R.id.iv_home_button_3_1).setOnClickListener(new HomeGuideClickListener(this, 2));
        view.findViewById(R.id.iv_home_button_3_2).setOnClickListener(new HomeSettingModeClickListener(this, 2));
        view.findViewById(R.id.iv_home_button_4).setOnClickListener(new HomeShortcutClickListener(this, 0));
        view.findViewById(R.id.iv_home_button_4_1).setOnClickListener(new HomeNavClickListener(this, 0));
        view.findViewById(R.id.iv_home_button_4_2).setOnClickListener(new HomeButtonClickListener(this, 0));
        view.findViewById(R.id.iv_home_button_5).setOnClickListener(new HomeSettingVipClickListener(this, 2));
        view.findViewById(R.id.iv_home_button_5_1).setOnClickListener(new HomeBackupClickListener(this, 2));
        view.findViewById(R.id.iv_home_button_5_2).setOnClickListener(new HomeModeClickListener(this, 2));
        view.findViewById(R.id.iv_home_button_6).setOnClickListener(new HomeShortcutClickListener(this, 2));
        view.findViewById(R.id.iv_home_button_6_1).setOnClickListener(new HomeNavClickListener(this, 2));
        view.findViewById(R.id.iv_home_button_6_2).setOnClickListener(new HomeButtonClickListener(this, 2));
        view.findViewById(R.id.btn_home_merge_script).setOnClickListener(new HomeModeClickListener(this, 3));
        view.findViewById(R.id.iv_home_button_7_1).setOnClickListener(new HomeCardClickListener(this, 3));
        view.findViewById(R.id.iv_home_button_7_2).setOnClickListener(new HomeShortcutClickListener(this, 3));

        view.findViewById(R.id.iv_home_vip).setOnClickListener(new HomeSettingVipClickListener(this, 1));
        view.findViewById(R.id.ll_home_vip_banner).setOnClickListener(new HomeSettingModeClickListener(this, 1));
        view.findViewById(R.id.ll_home_anti_check).setOnClickListener(new HomeCardClickListener(this, 2));
        view.findViewById(R.id.iv_home_button_setting_1).setOnClickListener(new HomeSettingVipClickListener(this, 0));
        view.findViewById(R.id.iv_home_button_setting_2).setOnClickListener(new HomeSettingModeClickListener(this, 0));
        view.findViewById(R.id.iv_home_button_setting_3).setOnClickListener(new HomeGuideClickListener(this, 0));
        view.findViewById(R.id.iv_home_button_setting_4).setOnClickListener(new HomeButtonClickListener2(this, 0));
        view.findViewById(R.id.iv_home_button_setting_5).setOnClickListener(new HomeFaqClickListener(this, 0));
        view.findViewById(R.id.iv_home_share).setOnClickListener(new HomeModeClickListener(this, 1));
        view.findViewById(R.id.iv_home_button_setting_8).setOnClickListener(new HomeButtonClickListener(this, 1));
        view.findViewById(R.id.iv_home_button_setting_9).setOnClickListener(new HomeNavClickListener(this, 1));
        view.findViewById(R.id.iv_home_button_setting_v3_1).setOnClickListener(new HomeShortcutClickListener(this, 1));
        view.findViewById(R.id.iv_home_button_setting_v3_2).setOnClickListener(new HomeCardClickListener(this, 1));
        view.findViewById(R.id.iv_home_backup).setOnClickListener(new HomeBackupClickListener(this, 1));

        randomPxText = view.findViewById(R.id.tv_home_random_px);
        randomIntervalText = view.findViewById(R.id.tv_home_random_interval);
        randomSwitch = view.findViewById(R.id.sw_home_random);
        darkSwitch = view.findViewById(R.id.sw_home_dark);
        foldSwitch = view.findViewById(R.id.sw_home_fold);
        gameSwitch = view.findViewById(R.id.sw_home_game);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The switches show the stored flags; the listeners are set after, so this does not write.
        randomSwitch.setOnCheckedChangeListener(null);
        darkSwitch.setOnCheckedChangeListener(null);
        foldSwitch.setOnCheckedChangeListener(null);
        gameSwitch.setOnCheckedChangeListener(null);
        randomSwitch.setChecked(SettingsStore.getBoolean("settings.random"));
        darkSwitch.setChecked(SettingsStore.getBoolean("settings.vip.dark"));
        foldSwitch.setChecked(SettingsStore.getBoolean("settings.vip.fold"));
        gameSwitch.setChecked(SettingsStore.getBoolean("settings.vip.game"));
        randomSwitch.setOnCheckedChangeListener(new RandomCheckListener());
        darkSwitch.setOnCheckedChangeListener(new DarkModeCheckListener2(this));
        foldSwitch.setOnCheckedChangeListener(new FoldModeCheckListener(this));
        gameSwitch.setOnCheckedChangeListener(new GameFeatureCheckListener(this));
        refreshAntiCheckViews();

        // Once per tab: without the service, the consent popup (first) or the settings guide.
        if (!permissionPopupShown && !PermissionChecker.isAccessibilityReady()) {
            permissionPopupShown = true;
            if (!SettingsStore.getBoolean("settings.permission.agree")) {
                showPopup(new ServiceOffConsentDialog(this, requireActivity()));
            } else {
                showPermissionPopupIfNeeded(this);
            }
        }
    }

    /** The ranges of the anti-check card, from AntiCheckConfig. */
    public final void refreshAntiCheckViews() {
        if (randomPxText == null) {
            return;
        }
        randomPxText.setText(AntiCheckConfig.pxMin + " - " + AntiCheckConfig.pxMax + " px");
        String[] units = getResources().getStringArray(R.array.time_units);
        String unit = units[Math.max(0, Math.min(AntiCheckConfig.intervalUnit, units.length - 1))];
        randomIntervalText.setText(AntiCheckConfig.intervalMin + " - " + AntiCheckConfig.intervalMax + " " + unit);
    }

    /** Opens the mode's screen (ModeActivity), where its start dialog is. */
    public final void openModeActivity(int mode) {
        Intent intent = new Intent(requireActivity(), ModeActivity.class);
        intent.putExtra("mode", mode);
        VersionFlags.startActivity(requireActivity(), intent, VersionFlags.keyOf(ModeActivity.class), false);
    }

    /** Shows the mode dialog (HomeModeDialog) of the mode here on the tab. */
    public final void openMode(int mode) {
        showPopup(new HomeModeDialog(this, requireActivity(), mode));
    }

    /**
     * Without the accessibility service: the consent popup until the user agreed, then the guide
     * to the system settings. Nothing when the service runs or there is no fragment.
     */
    public static void showPermissionPopupIfNeeded(HomeFragment fragment) {
        if (fragment == null || fragment.getActivity() == null || PermissionChecker.isAccessibilityReady()) {
            return;
        }
        if (!SettingsStore.getBoolean("settings.permission.agree")) {
            fragment.showPopup(new PermissionPopupConsentDialog(fragment, fragment.requireActivity()));
        } else {
            fragment.showPopup(new AccessibilitySettingsGuideDialog(fragment, fragment.requireActivity()));
        }
    }

    public final void showPopup(BasePopupView popup) {
        popup.popupInfo = new PopupInfo();
        popup.show();
    }
}

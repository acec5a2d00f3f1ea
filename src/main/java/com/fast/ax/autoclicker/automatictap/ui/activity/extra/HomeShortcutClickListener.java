/*
 * Handles four home shortcut buttons by the type fixed at construction. Types 0 and 2 pass modes 4
 * and 5 to HomeFragment.openMode. Type 1 opens the skin screen unless PurchaseState reports a
 * running state. Any other value opens mode settings for mode 7.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.Toast;
import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

import common.VersionFlags;
import purchase.PurchaseState;

@SuppressWarnings("all")
public final class HomeShortcutClickListener implements View.OnClickListener {
    // Selects which click action this listener runs
    public final int type;
    public final HomeFragment fragment;

    public HomeShortcutClickListener(HomeFragment homeFragment, int i) {
        this.type = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        HomeFragment homeFragment = this.fragment;
        // Any value other than 0, 1 or 2 reaches default, which launches ModeSettingActivity with
        // mode 7.
        switch (i) {
            case 0:
                // These two branches leave tracking and launching to openMode.
                homeFragment.openMode(4);
                return;
            case 1:
                // The click is tracked before the running check. It is recorded even when only the
                // toast_float_is_on text is passed on and the skin screen stays closed.
                AnalyticsHelper.trackClick("iv_home_button_setting_v3_1");
                if (PurchaseState.instance.isRunning()) {
                    com.google.android.play.core.appupdate.d_2.showToast(homeFragment.requireActivity(), homeFragment.getString(R.string.toast_float_is_on), Toast.LENGTH_SHORT);
                } else {
                    Intent intent = new Intent(homeFragment.requireActivity(), CustomSkinActivity.class);
                    VersionFlags.startActivity(homeFragment.requireActivity(), intent, VersionFlags.keyOf(CustomSkinActivity.class), false);
                }
                return;
            case 2:
                homeFragment.openMode(5);
                return;
            default:
                AnalyticsHelper.trackClick("iv_home_button_7_2");
                Intent intent2 = new Intent(homeFragment.requireActivity(), ModeSettingActivity.class);
                intent2.putExtra("mode", 7);
                VersionFlags.startActivity(homeFragment.requireActivity(), intent2, VersionFlags.keyOf(ModeSettingActivity.class), false);
                return;
        }
    }
}

/*
 * Home-screen click handler with four actions chosen at construction: 0 opens the user guide for
 * mode 1, 1 shares the app's store listing as text, 2 opens mode settings for mode 3, and any
 * other value opens the mode activity for mode 7. Mode 7 opens only when a simple-mode script
 * exists.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.Toast;
import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.google.android.play.core.appupdate.d_2;

import common.VersionFlags;

public final class HomeModeClickListener implements View.OnClickListener {

    private final int action;
    private final HomeFragment owner;

    public HomeModeClickListener(HomeFragment f, int action) {
        this.action = action;
        this.owner = f;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                AnalyticsHelper.trackClick("iv_home_button_2_1");
                Intent intent = new Intent(owner.requireActivity(), UserGuideActivity.class);
                intent.putExtra("mode", 1);
                VersionFlags.startActivity(owner.requireActivity(), intent,
                        VersionFlags.keyOf(UserGuideActivity.class), false);
                break;
            }
            case 1: {
                // The share text is the app name followed by a store listing address built from
                // the package id, and the chooser lets the user pick the receiving app; this
                // branch logs no tracking event.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, owner.getString(R.string.app_name)
                        + " - https://play.google.com/store/apps/details?id=com.fast.ax.autoclicker.automatictap");
                intent.setType("text/plain");
                owner.startActivity(Intent.createChooser(intent, "Choose a channel to share your text"));
                break;
            }
            case 2: {
                AnalyticsHelper.trackClick("iv_home_button_5_2");
                Intent intent = new Intent(owner.requireActivity(), ModeSettingActivity.class);
                intent.putExtra("mode", 3);
                VersionFlags.startActivity(owner.requireActivity(), intent,
                        VersionFlags.keyOf(ModeSettingActivity.class), false);
                break;
            }
            default: {
                AnalyticsHelper.trackClick("btn_home_merge_script");
                // Mode 7 needs at least one simple-mode script; when none exists, the empty-script
                // message is shown for a short duration and the mode activity is not opened.
                if (!ScriptManager.getInstance().isSimpleModeScriptNotEmpty()) {
                    d_2.showToast(owner.requireActivity(), owner.getString(R.string.toast_simple_mode_script_empty), Toast.LENGTH_SHORT);
                } else {
                    owner.openModeActivity(7);
                }
                break;
            }
        }
    }
}

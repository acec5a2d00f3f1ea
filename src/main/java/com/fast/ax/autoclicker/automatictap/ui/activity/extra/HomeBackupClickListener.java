/*
 * Click handler for home-screen buttons, where the action code fixed at construction selects one
 * of three destinations: 0 opens the mode activity for mode 1, 1 opens the backup screen, and any
 * other value opens the user guide for mode 3. Screens other than the mode activity are started
 * through VersionFlags.startActivity with the class's key and false as the last argument.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.ui.activity.BackupActivity;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

import common.VersionFlags;

public final class HomeBackupClickListener implements View.OnClickListener {

    private final int action;
    private final HomeFragment owner;

    public HomeBackupClickListener(HomeFragment f, int action) {
        this.action = action;
        this.owner = f;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                owner.openModeActivity(1);
                break;
            case 1: {
                AnalyticsHelper.trackClick("iv_home_backup");
                Intent intent = new Intent(owner.requireActivity(), BackupActivity.class);
                // requireActivity throws if the fragment is no longer attached, so this must run
                // only while the fragment is attached.
                VersionFlags.startActivity(owner.requireActivity(), intent,
                        VersionFlags.keyOf(BackupActivity.class), false);
                break;
            }
            default: {
                AnalyticsHelper.trackClick("iv_home_button_5_1");
                Intent intent = new Intent(owner.requireActivity(), UserGuideActivity.class);
                intent.putExtra("mode", 3);
                VersionFlags.startActivity(owner.requireActivity(), intent,
                        VersionFlags.keyOf(UserGuideActivity.class), false);
                break;
            }
        }
    }
}

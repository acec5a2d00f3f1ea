/*
 * Handles clicks from the home mode dialog and from mode settings, choosing by type and acting on
 * a position index. Type 0 logs a close event tagged with the position and dismisses the
 * HomeModeDialog. Every other type treats the target as a ModeSettingActivity, where position 0
 * shows the mode dialog and any other position runs onSettingClick.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.ui.presenter.DialogShower;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

public final class ModeDialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final int position;

    /**
     * Argument order differs from field order: the first int is the position and the second is the
     * type, so (2, 0, d) closes dialog d and logs mode_dialog_close_2.
     */
    public ModeDialogClickListener(int i, int i2, Object obj) {
        type = i2;
        target = obj;
        position = i;
    }

    public final void onClick(View view) {
        int i = type;
        int intValue = position;
        Object obj = target;
        switch (i) {
            case 0:
                HomeModeDialog homeFragment$7 = (HomeModeDialog) obj;
                AnalyticsHelper.trackClick("mode_dialog_close_" + intValue);
                homeFragment$7.dismiss();
                return;
            default:
                ModeSettingActivity modeSettingActivity = (ModeSettingActivity) obj;
                if (intValue == 0) {
                    DialogShower.showModeDialog(modeSettingActivity,
                            new ModeDialogClickListener2(modeSettingActivity));
                    return;
                }
                modeSettingActivity.onSettingClick();
        }
    }
}

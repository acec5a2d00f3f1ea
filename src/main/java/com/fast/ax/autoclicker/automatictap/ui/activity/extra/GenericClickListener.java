/*
 * One click listener shared by several screens, where the int type picks the action and the class
 * that target is cast to. Types 0, 2 and 3 close a dialog, type 1 starts the chosen mode, and type
 * 4 opens a duration picker. Any other value sends the user to the store's subscription page.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.ui.activity.PermissionChecker;
import com.fast.ax.autoclicker.automatictap.ui.activity.ScriptMergeActivity;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.core.PopupInfo;

public final class GenericClickListener implements View.OnClickListener {
    /**
     * type selects the branch in onClick, and target must be of the class that branch casts to, or
     * the cast throws ClassCastException.
     */
    public final int type;
    public final Object target;
    
    public GenericClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                ((HomeVipPromptDialog) target).dismiss();
                break;
            case 1:
                ModeActivity parent = ((ModeStartDialog) target).activity;
                AnalyticsHelper.trackClick("mode_dialog_start_" + parent.mode);
                // running is set and owner.dismiss() is called only when the permission check passes.
                // Otherwise the click changes nothing.
                if (PermissionChecker.checkAndRequest(((ModeStartDialog) target).getActivity())) {
                    parent.running = true;

                    int tempMode = parent.mode;
                    // Modes below 7 build a script and start it at once, so mode 3 calls
                    // startScript(3, buildScript()). Mode 7 and above open ScriptMergeActivity
                    // through the activity's result launcher instead.
                    if (tempMode < 7) {
                        parent.startScript(tempMode, parent.buildScript());
                    } else {
                        Intent intent = new Intent(parent, ScriptMergeActivity.class);
                        parent.settingsResultLauncher.launch(intent);
                    }
                    ((ModeStartDialog) target).dismiss();
                }
                break;
            case 2:
                ((ModeSettingVipPromptDialog) target).dismiss();
                break;
            case 3:
                ((SearchResultRenameDialog) target).dismiss();
                break;
            case 4:
                ClickTestActivity activity = (ClickTestActivity) target;
                // The activity is passed twice to the picker's constructor, and a new PopupInfo is
                // set on the popup before show() is called.
                BasePopupView popupView = new DurationPickerDialog(activity, activity);
                popupView.popupInfo = new PopupInfo();
                popupView.show();
                break;
            default:
                VIPSubActivity act = (VIPSubActivity) target;
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google" +
                        ".com/store/account/subscriptions?&package=" + act.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    act.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store" +
                        "/apps/details?id=" + act.getPackageName()));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    act.startActivity(i);
                }
                break;
        }
    }
}

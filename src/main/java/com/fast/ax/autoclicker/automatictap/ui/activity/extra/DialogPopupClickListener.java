/*
 * Dispatches clicks on dialog and settings buttons by the type given at construction, and each
 * branch casts the LifecycleOwner to the class it needs. The branches close the rename or
 * anti-check dialogs, open the user guide for the current mode, open the restore dialog from the
 * menu, or open the terms page in WebActivity. A type value paired with an owner of another class
 * throws ClassCastException when clicked.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.Toast;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.WebActivity;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ScriptRestoreDialog;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.lxj.xpopup.core.BasePopupView;

import common.VersionFlags;
import purchase.PurchaseState;
import com.lxj.xpopup.core.PopupInfo;

@SuppressWarnings("all")
public final class DialogPopupClickListener implements View.OnClickListener {
    // Selects which click action this listener runs
    public final int type;
    public final androidx.lifecycle.LifecycleOwner owner;

    public DialogPopupClickListener(androidx.lifecycle.LifecycleOwner lifecycleOwner, int i) {
        this.type = i;
        this.owner = lifecycleOwner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        androidx.lifecycle.LifecycleOwner lifecycleOwner = this.owner;
        // Values 0 to 3 have their own branches. Any other value reaches the default branch, which
        // expects the owner to be a VIPCenterActivity.
        switch (i) {
            case 0: {
                BasePopupView dialog = (ScriptListRenameDialog) lifecycleOwner;
                dialog.dismiss();
                return;
            }
            case 1: {
                BasePopupView dialog = (AntiCheckSettingsDialog) lifecycleOwner;
                dialog.dismiss();
                return;
            }
            case 2: {
                ModeStartDialog dialog = (ModeStartDialog) lifecycleOwner;
                // The mode is read from the dialog's activity and goes into both the tracked event
                // name and the intent, so mode 3 is tracked as mode_dialog_tutorial_3.
                ModeActivity activity = dialog.activity;
                AnalyticsHelper.trackClick("mode_dialog_tutorial_" + activity.mode);
                Intent intent = new Intent(activity, UserGuideActivity.class);
                intent.putExtra("mode", activity.mode);
                VersionFlags.startActivity(activity, intent, VersionFlags.keyOf(UserGuideActivity.class), false);
                return;
            }
            case 3: {
                MenuFragment fragment = (MenuFragment) lifecycleOwner;
                // The restore dialog is built only when PurchaseState.instance.isRunning() is
                // false. Otherwise only the toast_float_is_on text is passed on.
                if (PurchaseState.instance.isRunning()) {
                    com.google.android.play.core.appupdate.d_2.showToast(fragment.requireActivity(), fragment.getString(R.string.toast_float_is_on), Toast.LENGTH_SHORT);
                } else {
                    BasePopupView popup = new ScriptRestoreDialog(fragment.requireContext(), fragment);
                    popup.popupInfo = new PopupInfo();
                    popup.show();
                }
                return;
            }
            default: {
                Context context = (VIPCenterActivity) lifecycleOwner;
                AnalyticsHelper.trackClick("vip_c_eula");
                // The intent is built from the application context, but the title string comes
                // from the activity. WebActivity gets the page through the extra_title and
                // extra_url extras.
                Intent intent = new Intent(context.getApplicationContext(), WebActivity.class);
                intent.putExtra("extra_title", context.getString(R.string.title_user_rule));
                intent.putExtra("extra_url", "https://app-docs.example/EULA.html");
                context.startActivity(intent);
                return;
            }
        }
    }
}

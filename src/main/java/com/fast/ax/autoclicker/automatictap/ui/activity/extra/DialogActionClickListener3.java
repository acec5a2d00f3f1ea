/*
 * One click listener shared by several screens. The action code chosen at construction picks which
 * branch runs, and each branch logs a tracking event and then opens a screen or closes a dialog.
 * Branches read the target's fields directly, so fields such as activity, mode and the launchers
 * must be set before the click.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.SelectAppActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.WebActivity;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PraisePreDialog;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

/**
 * The type of target depends on the action: 0 is ModeStartDialog, 1 is PermissionGuideV3Activity.ConsentDialog,
 * 2 is MoreActivity, and any other value is VIPSubActivity. A mismatched pair throws
 * ClassCastException.
 */
public final class DialogActionClickListener3 implements View.OnClickListener {

    private final int action;
    private final Object target;

    public DialogActionClickListener3(Object o, int ac) {
        this.action = ac;
        this.target = o;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                ModeStartDialog wrapper = (ModeStartDialog) target;
                ModeActivity activity = wrapper.activity;
                int mode = wrapper.activity.mode;
                AnalyticsHelper.trackClick("from_app_start_" + mode);
                Intent tapIntent = new Intent(activity, SelectAppActivity.class);
                tapIntent.putExtra("mode", mode);
                // Mode 7 goes through mergeSelectAppLauncher and every other mode goes through
                // selectAppLauncher; for example, mode 3 sends the intent with extra mode=3 to
                // selectAppLauncher and logs "from_app_start_3".
                if (mode != 7) {
                    activity.selectAppLauncher.launch(tapIntent);
                } else {
                    activity.mergeSelectAppLauncher.launch(tapIntent);
                }
                // The dialog is dismissed after the launch call, so the picker is requested while
                // the dialog is still showing.
                wrapper.dismiss();
                break;
            }

            case 1: {
                PermissionGuideV3Activity.ConsentDialog popup = (PermissionGuideV3Activity.ConsentDialog) target;
                AnalyticsHelper.trackClick("dialog_accessibility_cancel");
                popup.dismiss();
                break;
            }

            case 2: {
                MoreActivity mActivity = (MoreActivity) target;
                // MoreActivity serves as the context for the praise prompt, and this branch logs
                // no tracking event.
                PraisePreDialog.show(mActivity);
                break;
            }

            default: {
                Context ctx = (VIPSubActivity) target;
                AnalyticsHelper.trackClick("vip_s_eula");
                // The application context is used to build the intent, the title comes from a
                // string resource, and the activity itself starts the web screen.
                Intent web = new Intent(ctx.getApplicationContext(), WebActivity.class);
                web.putExtra("extra_title", ctx.getString(R.string.title_user_rule));
                web.putExtra("extra_url", "https://eula.example/EULA.html");
                ctx.startActivity(web);
                break;
            }
        }
    }
}

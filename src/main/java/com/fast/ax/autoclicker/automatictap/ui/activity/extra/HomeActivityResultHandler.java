/*
 * Handles the result of an activity launched from HomeFragment. On RESULT_OK and a passing
 * permission check, it sets the current script's package name to the app chosen in AppItemStore,
 * if there is one. It then starts the script through PurchaseState with 7 and the fragment's
 * permission launcher.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.activity.PermissionChecker;
import com.fast.ax.autoclicker.automatictap.util.AppItemStore;
import purchase.PurchaseState;

public final class HomeActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final HomeFragment fragment;

    @Override
    public final void onActivityResult(final ActivityResult result) {
        final HomeFragment fragment = this.fragment;
        // If the result is cancelled or the permission check fails,
        // nothing starts.
        if (result.getResultCode() == Activity.RESULT_OK && PermissionChecker.checkAndRequest(fragment.requireActivity())) {
            // When no app is selected, the script keeps the package name it already had.
            if (AppItemStore.currentApp != null) {
                ScriptManager.getInstance().getCurrentScript().setPackageName(AppItemStore.currentApp.getPackageName());
            }
            PurchaseState.instance.start(7, ScriptManager.getInstance().getCurrentScript(),
                    fragment.permissionLauncher);
        }
    }

    public HomeActivityResultHandler(final HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

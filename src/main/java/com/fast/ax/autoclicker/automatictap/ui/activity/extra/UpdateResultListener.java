/*
 * Serves two callbacks through one untyped target. As an activity-result callback, it casts the
 * target to HomeFragment and starts the current script after a permission check. As a Play Core
 * success listener, it casts the target to MainActivity and resumes an immediate app update that
 * is already in progress. Registering it for the callback that does not match its target throws
 * ClassCastException.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.activity.PermissionChecker;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import purchase.PurchaseState;

public final class UpdateResultListener implements ActivityResultCallback<ActivityResult>, OnSuccessListener<AppUpdateInfo> {
    /**
     * Must be a HomeFragment when used for activity results, and a MainActivity when used for
     * update info.
     */
    public final Object target;

    public UpdateResultListener(final Object target) {
        super();
        this.target = target;
    }

    @Override
    public final void onActivityResult(final ActivityResult result) {
        final HomeFragment fragment = ((HomeFragment) target);
        // The current script starts only on RESULT_OK and a passed permission check.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (PermissionChecker.checkAndRequest(fragment.requireActivity())) {
                // Unlike HomeActivityResultHandler, this path does not set the script's package
                // name before starting it.
                PurchaseState.instance.start(7, ScriptManager.getInstance().getCurrentScript(),
                        fragment.permissionLauncher);
            }
        }
    }

    @Override
    public final void onSuccess(final AppUpdateInfo o) {
        final MainActivity activity = ((MainActivity) target);
        final AppUpdateInfo appUpdateInfo = o;
        // Only an update that the app started and that is still in progress gets resumed. Every
        // other availability state is ignored.
        final boolean isReady = appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
        if (isReady) {
            // Without a result launcher, nothing is started.
            if (activity.resultLauncher != null) {
                try {
                    activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activity.resultLauncher,
                            AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE));
                } catch (Exception e) {
                    // If the update flow fails to start, this is logged as an analytics click
                    // event and otherwise ignored.
                    AnalyticsHelper.trackClick("resume_update_error");
                }
            }
        }
    }
}

package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.activity.PermissionChecker;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.google.android.gms.tasks.OnSuccessListener;
import purchase.PurchaseState;

/**
 * One target serves two roles. The activity-result callback expects a HomeFragment, and the
 * success listener expects a MainActivity. The wrong type throws ClassCastException.
 */
public final class UpdateResultListener implements ActivityResultCallback<ActivityResult>, OnSuccessListener {
    public final Object target;

    public UpdateResultListener(final Object target) {
        super();
        this.target = target;
    }

    @Override
    public final void onActivityResult(final ActivityResult result) {
        final HomeFragment fragment = ((HomeFragment) target);
        // The current script starts only on RESULT_OK (-1) and a passed permission check.
        if (result.getResultCode() == -1) {
            if (PermissionChecker.checkAndRequest(fragment.j())) {
                PurchaseState.instance.start(7, ScriptManager.getInstance().getCurrentScript(),
                        fragment.permissionLauncher);
            }
        }
    }

    @Override
    public final void onSuccess(final Object o) {
        final MainActivity activity = ((MainActivity) target);
        final com.google.android.play.core.appupdate.a_2 appUpdateInfo = ((com.google.android.play.core.appupdate.a_2) o);
        final boolean isReady = appUpdateInfo.a == 3;
        if (isReady) {
            // If resultLauncher is null, the update call is skipped with no event logged.
            if (activity.resultLauncher != null) {
                try {
                    activity.appUpdateManager.d(appUpdateInfo, activity.resultLauncher,
                            com.google.android.play.core.appupdate.c_2.c().a());
                } catch (Exception e) {
                    AnalyticsHelper.trackClick("resume_update_error");
                }
            }
        }
    }
}

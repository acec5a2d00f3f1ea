package com.fast.ax.autoclicker.automatictap.ui.activity;

import com.fast.ax.autoclicker.automatictap.ui.activity.extra.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Starts the store's update flow through the main screen's launcher when an update is
 * available.
 */
public final class AppUpdateCheckListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;

    public AppUpdateCheckListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activity.resultLauncher,
                    AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE));
        }
    }
}

package result;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.stats.StatUtils;

/**
 * Result of the store's update flow (kind 1). A declined update records when it was declined and
 * how often, which MainActivity reads to space out the next check.
 */
public final class LauncherCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;

    public LauncherCallback(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(final ActivityResult result) {
        if (kind == 1 && result.getResultCode() != Activity.RESULT_OK) {
            StatUtils.recordStatLong(System.currentTimeMillis(), "stat.cancel-update");
            StatUtils.recordStatLong(StatUtils.getStatLong("stat.cancel-update-count", 0L) + 1, "stat.cancel-update-count");
        }
    }
}

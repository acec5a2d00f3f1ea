/*
 * Stores praiseCount plus one under settings.praise-star.count and the current time in
 * milliseconds under settings.praise-star.later. It then shows PraisePreDialog and sets the
 * activity's feedbackShowing flag to false.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import com.fast.ax.autoclicker.automatictap.ui.presenter.PraisePreDialog;
import app.settings.SettingsStore;

public final class PraiseLaterRunnable implements Runnable {
    public final int praiseCount;
    public final MainActivity activity;

    public PraiseLaterRunnable(final MainActivity activity, final int praiseCount) {
        super();
        this.activity = activity;
        this.praiseCount = praiseCount;
    }

    @Override
    public final void run() {
        // Uses the count captured at construction, even if the stored value has changed since
        // then. For example, a count of 2 stores 3.
        SettingsStore.putInt(praiseCount + 1, "settings.praise-star.count");
        SettingsStore.putLong(System.currentTimeMillis(), "settings.praise-star.later");
        PraisePreDialog.show(activity);
        activity.feedbackShowing = false;
    }
}

/*
 * Runs when the script search screen shows the rating prompt. It stores count + 1 as the prompt
 * count along with the current time, shows PraisePreDialog, and then clears the activity's
 * feedbackShown flag.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import app.settings.SettingsStore;

import com.fast.ax.autoclicker.automatictap.ui.presenter.PraisePreDialog;

public final class PraiseCountRunnable implements Runnable {
    public final ScriptSearchActivity activity;
    public final int count;

    /**
     * count is the number of prompts before this one, so with count 0 the stored count becomes 1.
     */
    public PraiseCountRunnable(ScriptSearchActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        // 记录好评提示次数和时间
        SettingsStore.putInt(count + 1, "settings.praise-star.count");
        SettingsStore.putLong(System.currentTimeMillis(), "settings.praise-star.later");
        PraisePreDialog.show(activity);
        activity.feedbackShown = false;
    }
}

/*
 * Counts timer triggers for ClickTestActivity: each onTrigger raises the activity's clickCount by
 * one and writes the new total into its counter view, so a count of 4 becomes 5 and shows "5".
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import callback.TimerCallback;

public final class ClickCounterListener implements TimerCallback {
    public final ClickTestActivity activity;

    public ClickCounterListener(ClickTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTrigger() {
        ClickTestActivity clickTestActivity = activity;
        clickTestActivity.clickCount = clickTestActivity.clickCount + 1;
        clickTestActivity.counterView.setText(String.valueOf(clickTestActivity.clickCount));
    }
}

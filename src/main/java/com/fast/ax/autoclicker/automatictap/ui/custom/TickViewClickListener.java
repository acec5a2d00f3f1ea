/*
 * Toggles the TickView's checked state on each click, but only while its config marks it
 * clickable; otherwise the click does nothing.
 */
package com.fast.ax.autoclicker.automatictap.ui.custom;

import android.view.View;

public final class TickViewClickListener implements View.OnClickListener {
    public final TickView tickView;

    @Override
    public final void onClick(View v) {
        if (tickView.config.clickable) {
            tickView.setChecked(!tickView.checked);
        }
    }

    public TickViewClickListener(TickView tickView) {
        this.tickView = tickView;
    }
}

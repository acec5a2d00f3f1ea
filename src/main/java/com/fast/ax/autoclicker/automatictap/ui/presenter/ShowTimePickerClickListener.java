/*
 * Opens a TimePickerDialog on the popup's context and hands it the three TextViews that show
 * hours, minutes and seconds.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.view.View;
import android.widget.TextView;

public final class ShowTimePickerClickListener implements View.OnClickListener {
    public final StopConfigPopupView popup;
    public final TextView hoursView;
    public final TextView minutesView;
    public final TextView secondsView;

    public ShowTimePickerClickListener(StopConfigPopupView popup, TextView hoursView,
                                TextView minutesView, TextView secondsView) {
        this.popup = popup;
        this.hoursView = hoursView;
        this.minutesView = minutesView;
        this.secondsView = secondsView;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click, and this listener keeps no reference to it.
        new TimePickerDialog(popup.context, hoursView, minutesView, secondsView).show();
    }
}

/*
 * On a click, opens a TimePickerDialog from the stop-condition dialog and hands it the hour,
 * minute and second text views. Each click builds a new picker with a fresh default PopupInfo, and
 * nothing is kept between clicks.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.core.PopupInfo;

public final class OpenTimePickerListener implements View.OnClickListener {
    public final TextView hourView;
    public final TextView minuteView;
    public final TextView secondView;
    public final EditScriptStopCondDialog dialog;

    public OpenTimePickerListener(EditScriptStopCondDialog dialog, TextView hourView, TextView minuteView, TextView secondView) {
        this.dialog = dialog;
        this.hourView = hourView;
        this.minuteView = minuteView;
        this.secondView = secondView;
    }

    @Override
    public final void onClick(View v) {
        EditScriptStopCondDialog dialog = this.dialog;
        TextView hourView = this.hourView;
        TextView minuteView = this.minuteView;
        TextView secondView = this.secondView;
        // The views are passed on so a picker can write back into them. TimePickerConfirmListener
        // shows such a write, formatting each NumberPicker value into its TextView.
        BasePopupView popupView = new TimePickerDialog(dialog.getContext(), hourView, minuteView, secondView);
        PopupInfo config = new PopupInfo();
        dialog.getContext();
        popupView.popupInfo = config;
        popupView.show();
    }
}

/*
 * Click handler for two center popups, chosen by mode. Mode 0 confirms a minutes and seconds
 * duration for the click test. Any other mode closes the script list dialog and runs the chosen
 * script. firstArg and secondArg are untyped and are cast per mode: two NumberPickers for mode 0,
 * and otherwise a script plus its list adapter.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;
import android.widget.NumberPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.lxj.xpopup.core.CenterPopupView;

import app.settings.SettingsStore;

public final class ClickDispatchListener implements View.OnClickListener {
    public final CenterPopupView popupView;
    public final Object firstArg;
    public final Object secondArg;
    public final int mode;

    @Override
    public final void onClick(View view) {
        Object script = this.firstArg;
        Object adapter = this.secondArg;
        switch (this.mode) {
            case 0: {
                DurationPickerDialog dialog = (DurationPickerDialog) this.popupView;
                NumberPicker minPick = (NumberPicker) script;
                NumberPicker secPick = (NumberPicker) adapter;
                // A duration of 0 minutes and 0 seconds is rejected, so the dialog stays open and
                // nothing is stored. Values such as 0:30 or 1:00 pass.
                if (!(minPick.getValue() == 0) || !(secPick.getValue() == 0)) {
                    ClickTestActivity activity = dialog.activity;
                    activity.duration.setMin(minPick.getValue());
                    activity.duration.setSec(secPick.getValue());
                    String durationText = activity.getDurationText();
                    // The same formatted text is saved under cps_test_settings_time and shown on
                    // the chronometer, so the stored value and the display agree.
                    SettingsStore.putString("cps_test_settings_time", durationText);
                    activity.chronometer.setText(durationText);
                    dialog.dismiss();
                }
                break;
            }
            default: {
                ScriptListStartDialog dialog = (ScriptListStartDialog) this.popupView;
                EClickScript script2 = (EClickScript) script;
                BaseQuickAdapter adapter2 = (BaseQuickAdapter) adapter;
                dialog.dismiss();
                MenuFragment.runScript(dialog.owner.fragment, 0, false, script2, adapter2);
                break;
            }
        }
    }

    public ClickDispatchListener(CenterPopupView popupView, Object firstArg, Object secondArg, int mode) {
        this.popupView = popupView;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.mode = mode;
    }
}

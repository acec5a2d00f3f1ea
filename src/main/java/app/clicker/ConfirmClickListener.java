/*
 * Handles the confirm button of NotTipDialog: it closes the dialog, stores the do-not-show-again
 * choice when the box is ticked, then lets the owning controller carry on past the tip.
 */
package app.clicker;

import android.view.View;
import android.widget.CheckBox;

import app.settings.SettingsStore;

public final class ConfirmClickListener implements View.OnClickListener {
    public final NotTipDialog dialog;
    public final CheckBox checkBox;

    public ConfirmClickListener(NotTipDialog dialog, CheckBox checkBox) {
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        NotTipDialog dialogA = this.dialog;
        CheckBox checkBoxA = this.checkBox;
        NotTipDialog delegateB = dialogA;
        delegateB.dismiss();
        // An unticked box writes nothing, leaving any earlier stored value in place.
        if (checkBoxA.isChecked()) {
            SettingsStore.putBoolean("not_tip_no_amin", true);
        }
        // tipShowing is cleared before continueAfterTip, so the controller no longer records a tip
        // as showing when that call runs.
        delegateB.owner.controller.tipShowing = false;
        delegateB.owner.controller.continueAfterTip();
    }

}

/*
 * Handles the confirm button of two tip dialogs, chosen by kind. Kind 0 treats the dialog as
 * NotTipDialog3 and any other value as NotTipDialog2, so the dialog passed in must match its kind
 * or the cast throws ClassCastException. Both branches close the dialog and save the
 * do-not-show-again choice when ticked. Each then clears a flag on its owner before resuming it.
 */
package app.clicker;

import android.view.View;
import android.widget.CheckBox;

import app.settings.SettingsStore;

import com.fast.ax.autoclicker.automatictap.ui.presenter.SimpleLayoutDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final SimpleLayoutDialog dialog;
    public final CheckBox checkBox;

    public DialogClickListener(SimpleLayoutDialog dialog, CheckBox checkBox, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                NotTipDialog3 dialogA = (NotTipDialog3)this.dialog;
                CheckBox checkBoxA = this.checkBox;
                NotTipDialog3 delegateB = dialogA;
                // dismiss dialog
                delegateB.dismiss();
                // save preference if checkbox checked
                if (checkBoxA.isChecked()) {
                    SettingsStore.putBoolean("not_tip_no_amin", true);
                }
                // Clearing extraTipShowing before continueAfterTip means the presenter no longer
                // counts this tip as open when it resumes.
                delegateB.presenter.extraTipShowing = false;
                delegateB.presenter.continueAfterTip();
                break;
            }
            default: {
                NotTipDialog2 dialogA = (NotTipDialog2)this.dialog;
                CheckBox checkBoxA = this.checkBox;
                NotTipDialog2 delegateB2 = dialogA;
                delegateB2.dismiss();
                if (checkBoxA.isChecked()) {
                    SettingsStore.putBoolean("not_tip_no_amin", true);
                }
                // Same order as kind 0: clear the panel's busy flag, then play.
                delegateB2.owner.panel.busy = false;
                // play runs only on confirm; DialogDismissListener's kind 2 clears the same flag
                // but never plays.
                delegateB2.owner.panel.play();
                break;
            }
        }
    }

}

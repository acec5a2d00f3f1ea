/*
 * Handles dismiss-only buttons for four dialog types chosen by kind: 0 is NotTipDialog3, 1
 * CommonPopupDialogBuilder, 2 NotTipDialog2, and any other value CloseFloatDialog. Every branch
 * closes its dialog; kinds 0 and 2 also reset a flag on the owner, while 1 and the default only
 * dismiss. A dialog of the wrong type for its kind makes the cast throw ClassCastException.
 */
package app.clicker;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.ui.presenter.BaseWindowDialog;

import app.play.CloseFloatDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final BaseWindowDialog dialog;

    public DialogDismissListener(BaseWindowDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                NotTipDialog3 dialogA = (NotTipDialog3)this.dialog;
                NotTipDialog3 delegateB = dialogA;
                delegateB.dismiss();
                // Unlike the confirm path in DialogClickListener, the tip flag is cleared here
                // without calling continueAfterTip, so nothing resumes.
                delegateB.presenter.extraTipShowing = false;
                break;
            }
            case 1: {
                BaseWindowDialog dialogB = (CommonPopupDialogBuilder)this.dialog;
                int flags = CommonPopupDialogBuilder.flags;
                dialogB.dismiss();
                break;
            }
            case 2: {
                NotTipDialog2 dialogA = (NotTipDialog2)this.dialog;
                NotTipDialog2 delegateB = dialogA;
                delegateB.dismiss();
                // The panel's busy flag is reset without playing.
                delegateB.owner.panel.busy = false;
                break;
            }
            default:  {
                BaseWindowDialog dialogB = (CloseFloatDialog)this.dialog;
                int flags = CloseFloatDialog.flags;
                dialogB.dismiss();
                break;
            }
        }
    }

}

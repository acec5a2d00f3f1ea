/*
 * Window dialog on the dialog_close_float layout, owned by a ControllerHost. onCreate attaches its
 * three buttons through DebouncedClick, each with a listener built from this dialog and a numeric
 * code.
 */
package app.clicker;

import android.content.Context;
import android.os.Bundle;

import app.overlay.ViewActionListener;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.BaseWindowDialog;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

public final class CloseFloatWithSaveDialog extends BaseWindowDialog {

    public final ControllerHost owner;

    public CloseFloatWithSaveDialog(ControllerHost floatController, Context context) {
        super(context);
        this.owner = floatController;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The close, close-and-save and close-directly buttons map in order to ClickActionListener
        // code 0, PopupActionClickListener code 0 and ViewActionListener code 1. Changing a code
        // changes which branch those classes take.
        DebouncedClick.setDebouncedClickListener(
                findViewById(R.id.dialog_close_float_close),
                new ClickActionListener(this, 0));
        DebouncedClick.setDebouncedClickListener(
                findViewById(R.id.dialog_close_float_close_and_save),
                new PopupActionClickListener(this, 0));
        DebouncedClick.setDebouncedClickListener(
                findViewById(R.id.dialog_close_float_close_directly),
                new ViewActionListener(this, 1));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_close_float;
    }
}

/*
 * Window dialog on the dialog_close_float layout, tied to a SingleFloatController. onCreate wires
 * its three buttons to listener objects, each built from this dialog and a numeric code. The
 * controller field gives those listeners access to the owner.
 */
package app.clicker;

import android.content.Context;
import android.os.Bundle;

import app.overlay.DialogActionListener;
import app.overlay.ViewActionListener;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.BaseWindowDialog;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

public final class CloseFloatDialogB extends BaseWindowDialog {
    public static final int DEFAULT_VALUE = 0;
    public final SingleFloatController controller;

    public CloseFloatDialogB(final SingleFloatController controller, final Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three buttons are wired through DebouncedClick.setDebouncedClickListener rather than
        // setOnClickListener. Each listener class gets this dialog plus a code (2, 5, 4) that it
        // keeps.
        DebouncedClick.setDebouncedClickListener(this.findViewById(R.id.dialog_close_float_close), new PopupActionClickListener(this, 2));
        DebouncedClick.setDebouncedClickListener(this.findViewById(R.id.dialog_close_float_close_and_save), new ViewActionListener(this, 5));
        DebouncedClick.setDebouncedClickListener(this.findViewById(R.id.dialog_close_float_close_directly), new DialogActionListener(this, 4));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_close_float;
    }
}

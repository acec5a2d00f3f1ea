/*
 * Window dialog on the dialog_close_float layout, tied to a ScriptPlayer presenter. onCreate gives
 * each of its three buttons its own listener, built from this dialog and a numeric code.
 */
package app.clicker;

import android.content.Context;
import android.os.Bundle;

import app.overlay.CloseButtonListener;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.BaseWindowDialog;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

public final class CloseFloatDirectDialog extends BaseWindowDialog {
    public final ScriptPlayer presenter;

    public CloseFloatDirectDialog(final ScriptPlayer presenter, final Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each button goes through DebouncedClick.setDebouncedClickListener. Codes 2, 1 and 1 are
        // passed to three different listener classes, so a shared code does not mean a shared
        // action.
        DebouncedClick.setDebouncedClickListener(this.findViewById(R.id.dialog_close_float_close), new CloseButtonListener(this, 2));
        DebouncedClick.setDebouncedClickListener(this.findViewById(R.id.dialog_close_float_close_and_save), new ClickActionListener(this, 1));
        DebouncedClick.setDebouncedClickListener(this.findViewById(R.id.dialog_close_float_close_directly), new PopupActionClickListener(this, 1));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_close_float;
    }
}

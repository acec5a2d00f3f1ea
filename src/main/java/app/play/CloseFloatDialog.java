package app.play;

import android.content.Context;
import android.os.Bundle;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.BaseWindowDialog;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

import app.clicker.DialogDismissListener;
import app.overlay.DialogButtonListener;
import app.overlay.DialogClickListener;

/**
 * Close confirmation, shown only when the script has records.
 */
public final class CloseFloatDialog extends BaseWindowDialog {

    public final ScriptController owner;

    public static final int flags = 0;

    public CloseFloatDialog(ScriptController owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three buttons are bound through DebouncedClick, and each listener gets this dialog
        // and the value 3.
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_close_float_close), new DialogDismissListener(this, 3));
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_close_float_close_and_save), new DialogClickListener(this, 3));
        DialogButtonListener listener = new DialogButtonListener(this, 3);
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_close_float_close_directly), listener);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_close_float;
    }
}

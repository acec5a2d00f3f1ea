package app.overlay;

import android.content.Context;
import android.os.Bundle;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.BaseWindowDialog;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

/**
 * Close prompt for FloatScriptController. All three buttons use mode 0, which in each listener
 * class is the branch that casts target to this class.
 */
public final class CloseFloatDialog extends BaseWindowDialog {
    public final FloatScriptController controller;

    public CloseFloatDialog(FloatScriptController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dismiss only; the script keeps running.
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_close_float_close), new DialogClickListener(this, 0));
        // Dismiss, copy delays onto the last records, then save in the background.
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_close_float_close_and_save), new DialogButtonListener(this, 0));
        // Dismiss and destroy the controller without saving.
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_close_float_close_directly), new CloseButtonListener(this, 0));
    }

    @Override 
    public final int getLayoutId() {
        return R.layout.dialog_close_float;
    }
}

/*
 * Window dialog on the dialog_close_float layout, tied to a FloatController. Each of its three
 * buttons gets a listener built from this dialog and a numeric code.
 */
package app.clicker;

import android.content.Context;
import android.os.Bundle;

import app.overlay.ActionListener;
import ui.drag.ClickHandler;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.BaseWindowDialog;

public final class CloseFloatDialog extends BaseWindowDialog {
    public final FloatController owner;

    public CloseFloatDialog(final FloatController owner, final Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These listeners are attached with plain setOnClickListener, not through DebouncedClick
        // as the other close dialogs do. The codes 0, 1 and 5 are handed to the listener classes
        // unchanged.
        this.findViewById(R.id.dialog_close_float_close).setOnClickListener(new PopupClickListener(this, 0));
        this.findViewById(R.id.dialog_close_float_close_and_save).setOnClickListener(new ActionListener(this, 1));
        this.findViewById(R.id.dialog_close_float_close_directly).setOnClickListener(new ClickHandler(this, 5));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_close_float;
    }
}

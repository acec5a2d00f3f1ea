/*
 * Simple-layout dialog owned by a ToolbarActionHandler, with a cb_not_tip_again checkbox and
 * confirm, cancel and close controls. The DelegatingCallback is passed straight to
 * SimpleLayoutDialog. onCreate binds each control to its own debounced listener.
 */
package app.clicker;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.compat.DelegatingCallback;
import ui.drag.ClickHandler;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.SimpleLayoutDialog;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

public final class NotTipDialog2 extends SimpleLayoutDialog
{
    public final ToolbarActionHandler owner;

    public NotTipDialog2(final ToolbarActionHandler owner, final Context context, final DelegatingCallback delegatingCallback) {
        super(context, delegatingCallback);
        this.owner = owner;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The checkbox is looked up once and handed only to the confirm listener, together with
        // this dialog and code 1.
        final CheckBox checkBox = (CheckBox)this.findViewById(R.id.cb_not_tip_again);
        // The casts to CheckBox, TextView and ImageView must match the view types in the layout,
        // or onCreate throws ClassCastException.
        DebouncedClick.setDebouncedClickListener((TextView)this.findViewById(R.id.dialog_not_tip_confirm), new DialogClickListener(this, checkBox, 1));
        DebouncedClick.setDebouncedClickListener((TextView)this.findViewById(R.id.dialog_not_tip_cancel), new ClickHandler(this, 4));
        DebouncedClick.setDebouncedClickListener((ImageView)this.findViewById(R.id.dialog_not_tip_close), new DialogDismissListener(this, 2));
    }
}

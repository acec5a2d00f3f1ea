/*
 * Tip dialog with a do-not-tip-again checkbox plus confirm, cancel and close controls, owned by a
 * FloatClickHandler2. onCreate looks up the checkbox and the three controls after the base
 * creation and gives each a debounced click listener. Only the confirm listener is handed the
 * checkbox, so the stored preference can change only on confirm.
 */
package app.clicker;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.overlay.CloseButtonListener;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.SimpleLayoutDialog;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

public final class NotTipDialog extends SimpleLayoutDialog {
    public static final int DEFAULT_TIP;
    public final FloatClickHandler2 owner;

    static {
        DEFAULT_TIP = 0;
    }

    public NotTipDialog(FloatClickHandler2 owner, Context context, TaskResultForwarder taskListener) {
        // taskListener is handed to the base dialog; TaskResultForwarder's onDismiss clears the
        // owner controller's tipShowing flag.
        super(context, taskListener);
        this.owner = owner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CheckBox checkBox = (CheckBox)findViewById(R.id.cb_not_tip_again);
        TextView confirmButton = (TextView)findViewById(R.id.dialog_not_tip_confirm);
        TextView cancelButton = (TextView)findViewById(R.id.dialog_not_tip_cancel);
        ImageView closeButton = (ImageView)findViewById(R.id.dialog_not_tip_close);

        DebouncedClick.setDebouncedClickListener(confirmButton, new ConfirmClickListener(this, checkBox));
        DebouncedClick.setDebouncedClickListener(cancelButton, new CloseButtonListener(this, 4));
        DebouncedClick.setDebouncedClickListener(closeButton, new ClickActionListener(this, 2));
    }

}

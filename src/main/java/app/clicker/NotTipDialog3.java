/*
 * Tip dialog with a "don't show again" checkbox that hands its callback to SimpleLayoutDialog. The
 * confirm button's listener is given the checkbox so it can read its state on click, while cancel
 * and close get dismiss listeners. All three clicks are debounced.
 */
package app.clicker;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.SimpleLayoutDialog;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

// 不再提示对话框
public final class NotTipDialog3 extends SimpleLayoutDialog {
    public static final int DIALOG_TYPE = 0;
    /**
     * Holds the ControllerHost given as panel; onCreate itself does not read it.
     */
    public final ControllerHost presenter;

    public NotTipDialog3(ControllerHost panel, Context context, NotTipCallback callback) {
        super(context, callback);
        this.presenter = panel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up once here; only the confirm listener holds a reference to it.
        CheckBox checkbox = (CheckBox) findViewById(R.id.cb_not_tip_again);
        DebouncedClick.setDebouncedClickListener((TextView) findViewById(R.id.dialog_not_tip_confirm), new DialogClickListener(this, checkbox, 0));
        // Cancel and close only dismiss the tip.
        DebouncedClick.setDebouncedClickListener((TextView) findViewById(R.id.dialog_not_tip_cancel), new DialogDismissListener(this, 0));
        DebouncedClick.setDebouncedClickListener((ImageView) findViewById(R.id.dialog_not_tip_close), new DialogDismissListener(this, 0));
    }
}

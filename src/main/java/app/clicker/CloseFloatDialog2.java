/*
 * Confirmation dialog for closing the floating controls, built from the dialog_close_float layout.
 * Its three buttons (close, close and save, close directly) each get a debounced listener that
 * receives this dialog and its own number, 1, 2 or 3. The panel passed in is kept on the public
 * panel field.
 */
package app.clicker;

import android.content.Context;
import android.os.Bundle;

import app.overlay.CloseButtonListener;
import app.overlay.DialogButtonListener;
import app.overlay.DialogClickListener;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.BaseWindowDialog;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

// 关闭悬浮窗确认对话框
public final class CloseFloatDialog2 extends BaseWindowDialog {
    public static final int DIALOG_TYPE = 0;
    /**
     * The controller this dialog was opened for; ToolbarActionHandler passes its
     * FloatScriptController only when the script still has records.
     */
    public final FloatScriptController panel;

    public CloseFloatDialog2(FloatScriptController panel, Context context) {
        super(context);
        this.panel = panel;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_close_float;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_close_float_close), new DialogClickListener(this, 1));
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_close_float_close_and_save), new DialogButtonListener(this, 2));
        DebouncedClick.setDebouncedClickListener(findViewById(R.id.dialog_close_float_close_directly), new CloseButtonListener(this, 3));
    }
}

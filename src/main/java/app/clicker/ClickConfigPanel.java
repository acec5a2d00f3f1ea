package app.clicker;

import android.content.Context;

import com.fast.ax.autoclicker.automatictap.ui.presenter.BaseWindowDialog;

/**
 * Holder of the per-target config dialog of the long-press panel.
 */
public final class ClickConfigPanel {
    private ClickConfigPanel() {
    }

    /**
     * The long-press target's config dialog (delay and press duration, layout
     * dialog_pre_longpress_config). PreLongPressClickListener builds it; its confirm is
     * DialogConfirmListener kind 0, cancel and close dismiss it.
     */
    public abstract static class EditDialog extends BaseWindowDialog {

        public EditDialog(Context context) {
            super(context);
        }
    }
}

/*
 * Popup dismiss callback that sets the busy flag of a SingleFloatController back to false once the
 * popup is dismissed.
 */
package app.clicker;

import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupDismissListener;

public final class DismissResetListener implements PopupDismissListener {
    public final SingleFloatController state;

    @Override
    public void onDismiss() {
        this.state.busy = false;
    }

    public DismissResetListener(final SingleFloatController state) {
        this.state = state;
    }
}

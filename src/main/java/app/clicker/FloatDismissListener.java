/*
 * Clears the controller's busy flag when the config dialog opened by button 3 of FloatClickHandler
 * is dismissed, so panel buttons can open dialogs again.
 */
package app.clicker;

import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupDismissListener;

public final class FloatDismissListener implements PopupDismissListener {
    public final FloatClickHandler handler;

    public FloatDismissListener(FloatClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss() {
        FloatClickHandler delegateA = this.handler;
        delegateA.state.busy=false;
    }

}

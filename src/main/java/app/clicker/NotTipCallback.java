package app.clicker;

import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupDismissListener;

/**
 * Dismiss listener of NotTipDialog3: however the tip closes, the host no longer counts it as open.
 */
public final class NotTipCallback implements PopupDismissListener {
    public final ControllerHost host;

    public NotTipCallback(ControllerHost host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        host.extraTipShowing = false;
    }
}

package app.overlay;

import com.fast.ax.autoclicker.automatictap.ui.presenter.StopCondCallback;

/**
 * Confirm callback for StopConfigPopupView in the merge list. Cancel does nothing.
 */
public final class StopEditCallback implements StopCondCallback {
    public final u4.c_2 adapter;

    public StopEditCallback(u4.c_2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onConfirm() {
        adapter.g();
    }

    @Override
    public final void onCancel() {
    }
}

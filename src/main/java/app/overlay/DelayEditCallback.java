package app.overlay;

import com.fast.ax.autoclicker.automatictap.ui.presenter.StopCondCallback;

/**
 * Confirm callback for EditPreClickDialog in the merge list. Cancel does nothing.
 */
public final class DelayEditCallback implements StopCondCallback {
    public final u4.c_2 adapter;

    public DelayEditCallback(u4.c_2 adapter) {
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

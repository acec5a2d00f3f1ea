package app.overlay;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fast.ax.autoclicker.automatictap.ui.presenter.StopCondCallback;

/**
 * Confirm callback for EditPreClickDialog in the merge list. Cancel does nothing.
 */
public final class DelayEditCallback implements StopCondCallback {
    public final BaseQuickAdapter adapter;

    public DelayEditCallback(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onConfirm() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCancel() {
    }
}

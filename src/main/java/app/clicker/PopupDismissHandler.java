/*
 * When the attached popup is dismissed, sets the owning SingleFloatController's busy flag back to
 * false.
 */
package app.clicker;

import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupDismissListener;

/**
 * 弹框关闭事件处理器
 */
public final class PopupDismissHandler implements PopupDismissListener {
    public final SingleFloatController owner;

    public PopupDismissHandler(SingleFloatController controller) {
        this.owner = controller;
    }

    @Override
    public final void onDismiss() {
        owner.busy = false;
    }
}

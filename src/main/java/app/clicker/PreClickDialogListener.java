package app.clicker;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.ui.custom.MovableTextView;

/**
 * Tap on a point target of a FloatController: opens the point's delay dialog.
 */
public final class PreClickDialogListener implements View.OnClickListener {
    public final FloatController controller;
    public final MovableTextView target;

    public PreClickDialogListener(FloatController controller, MovableTextView target) {
        this.controller = controller;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        new CommonPopupDialogBuilder(controller.context, target).show();
    }
}

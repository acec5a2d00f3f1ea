package app.clicker;

import android.view.View;

import com.fast.ax.autoclicker.automatictap.ui.custom.MovableTextView;

/**
 * Tap on a point target of a ControllerHost: opens the point's delay dialog.
 */
public final class PreviewPointClickListener implements View.OnClickListener {
    public final ControllerHost host;
    public final MovableTextView target;

    public PreviewPointClickListener(ControllerHost host, MovableTextView target) {
        this.host = host;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        new CommonPopupDialogBuilder(host.context, target).show();
    }
}

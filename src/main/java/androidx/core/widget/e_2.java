package androidx.core.widget;

import app.clicker.SingleFloatController;

// App helper that R8 merged into a library package: a posted task whose kind picks
// what it does.
public final class e_2 implements Runnable {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                // Resets the single-point panel after a stop: play icon and buttons back, the point
                // draggable again, and a new start allowed.
                SingleFloatController controller = (SingleFloatController) target;
                controller.panel.setPlayState(false);
                controller.floatView.onPlaybackFinished();
                controller.stopping = false;
                break;
            }
            default:
                break;
        }
    }
}

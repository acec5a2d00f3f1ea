package app.clicker;

/**
 * Runs once the long-press panel's targets are rebuilt: the panel comes back on the screen.
 */
public final class PanelRefreshRunnable implements Runnable {
    public final FloatScriptController panel;

    public PanelRefreshRunnable(FloatScriptController panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.panel.onPreviewShown();
    }
}

/*
 * Handles taps on the floating control buttons of a script controller, after logging each tap with
 * the script mode and button index. Index 0 toggles playback, and 1 hides or shows the panel
 * together with the record markers. Indexes 2 to 5 open the edit, close, config and merge dialogs,
 * 6 folds or unfolds the panel, and 7 syncs delays and starts a floating window with a play
 * control listener. Each index has its own if, so any other value does nothing beyond the
 * analytics call.
 */
package app.overlay;

import android.content.Context;

import app.autoclicker.overlay.RecordOverlayView;
import app.clicker.ScriptConfigDialog;
import app.floating.FloatWindowController;
import app.stats.StatUtils;

import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.FloatButtonListener;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ScriptEditDialog;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

public final class FloatMenuClickListener implements FloatButtonListener {
    /**
     * Set from the accessibility service; only the config dialog uses it, while the other dialogs
     * take the controller's context.
     */
    public final Context context;
    public final FloatScriptController controller;

    public FloatMenuClickListener(FloatScriptController controller, MyAccessibilityService service) {
        this.controller = controller;
        this.context = service;
    }

    @Override
    public void onFloatButtonClick(int i) {
        AnalyticsHelper.trackFloatPanel("mode_" + this.controller.currentScript.getMode() + "_float_click_" + i, "" + this.controller.currentScript.getMode());

        if (i == 0) {
            // While playing, a tap stops playback; otherwise a new ScriptPlayer with a fresh
            // playback listener is built. It plays the script that ScriptManager reports as
            // current, not the controller's currentScript field.
            if (this.controller.floatView.getPlayState()) {
                this.controller.stopPlayback();
            } else if (!this.controller.stopping) {
                // guards against starting playback twice
                this.controller.stopping = true;
                this.controller.floatView.setPlayState(true);
                this.controller.syncDelays();
                (this.controller.player = new ScriptPlayer()).listener = new RecordPlaybackListener(this.controller);
                EClickScript currentScript = ScriptManager.getInstance().getCurrentScript();
                StatUtils.recordModeUsage(currentScript.getMode());
                this.controller.player.play(currentScript);
                this.controller.stopping = false;
            }
        }

        if (i == 1) {
            this.controller.floatView.setHide(!this.controller.floatView.hidden);
            RecordOverlayView recordBuffer = this.controller.recordBuffer;
            if (recordBuffer != null) {
                // The markers take the panel's new hidden state, so both change together.
                recordBuffer.setRecordsHidden(this.controller.floatView.hidden);
            }
        }

        if (i == 2) {
            new ScriptEditDialog(this.controller.context, this.controller.currentScript, new SaveAndRunCallback(this.controller)).show();
        }

        if (i == 3) {
            new CloseFloatDialog(this.controller, this.controller.context).show();
        }

        if (i == 4) {
            new ScriptConfigDialog(this.context, this.controller.currentScript).show();
        }

        if (i == 5) {
            new MergeScriptDialog2(this.controller, this.controller.context).show();
        }


        if (i == 6) {

            this.controller.floatView.setFolded(!this.controller.floatView.folded);

        }

        if (i == 7) {
            this.controller.syncDelays();
            new FloatWindowController(this.controller.context, this.controller.currentScript).start(new PlayControlListener(this.controller));


        }

    }
}

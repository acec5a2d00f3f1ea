/*
 * Dispatches taps on the floating panel's buttons 0 to 6 for a SingleFloatController. The buttons
 * start or stop playback; open the edit, close and config dialogs; hide or show the panel; fold or
 * unfold it; and start recording over the saved targets. Each tap is first logged to analytics
 * with the current script's mode. The dialog buttons and starting playback share the controller's
 * busy flag as a guard, so while one of those dialogs is up the others are refused. For the config
 * dialog, FloatDismissListener clears the flag on dismiss.
 */
package app.clicker;

import android.content.Context;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.FloatButtonListener;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ScriptEditDialog;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

import app.floating.FloatWindowController;
import app.play.ClickScriptRunner;
import app.stats.StatUtils;

public final class FloatClickHandler implements FloatButtonListener {
    public final SingleFloatController state;
    public final Context context;

    public FloatClickHandler(SingleFloatController state, MyAccessibilityService context) {
        this.state = state;
        this.context = context;
    }

    public void onFloatButtonClick(int button) {
        // With mode 2 and button 0 the event name is mode_2_float_click_0 and the second argument
        // is "2".
        AnalyticsHelper.trackFloatPanel("mode_" + this.state.currentScript.getMode() +"_float_click_" + button, "" + this.state.currentScript.getMode());

        // 点击启动或者停止按钮
        if (button == 0) {
            // Stopping does not check busy, so a running script can be stopped even while a dialog
            // is open.
            if (this.state.panel.getPlayState()) {
                this.state.stopPlayback();
            } else {
                if (this.state.busy) {
                    return;
                }
                
                SingleFloatController controller = this.state;
                // stopping is held true from setup until player.start returns, so re-entry during
                // setup does nothing. PlaybackFinishListener is attached before start so the
                // runner has it from the first record.
                if (!controller.stopping) {
                    controller.stopping = true;
                    controller.floatView.onPlayStart();
                    controller.panel.setPlayState(true);
                    controller.savePreview();

                    controller.player = new ClickScriptRunner();
                    controller.player.listener = new PlaybackFinishListener(controller);
                    // The script played is ScriptManager's current script rather than
                    // controller.currentScript, and its mode is counted in usage statistics before
                    // playback starts.
                    EClickScript script = ScriptManager.getInstance().getCurrentScript();
                    StatUtils.recordModeUsage(script.getMode());
                    controller.player.start(script);
                    controller.stopping = false;
                }
            }
        }

        // 编辑按钮
        if (button == 1) {
            SingleFloatController controller = state;
            if (!controller.busy) {
                controller.busy = true;
                controller.savePreview();
                ScriptEditDialog editDialog = new ScriptEditDialog(controller.context, controller.currentScript, new SaveScriptFloatCallback(controller));
                editDialog.dismissListener = new PopupDismissHandler(controller);
                editDialog.show();
            }
        }


        // 关闭悬浮窗口按钮
        if (button == 2) {
            SingleFloatController controller = state;
            if (!controller.busy) {
                controller.busy = true;
                CloseFloatDialogB closeDialog = new CloseFloatDialogB(controller, controller.context);
                closeDialog.dismissListener = new DismissResetListenerB(controller);
                closeDialog.show();
            }
        }

        if (button == 3) {
            if (!state.busy) {
                state.busy = true;
                ScriptConfigDialog optionDialog = new ScriptConfigDialog((Context)this.context, state.currentScript);
                optionDialog.dismissListener = new FloatDismissListener(this);
                optionDialog.show();
            }
        }

        // 点击悬浮窗口，隐藏和显示按钮
        if (button == 4) {
            SingleFloatController controller = this.state;
            if (controller.panel.hidden) {
                controller.panel.setHide(false);
                controller.floatView.setHidden(false);
            } else {
                controller.panel.setHide(true);
                controller.floatView.setHidden(true);
            }      
            
        }

        // 收起或展开按钮
        if (button == 5) {
            SingleClickFloatView panel = state.panel;
            boolean newFolded = !panel.folded;
            panel.setFolded(newFolded);
        }

        if (button == 6) {
            state.savePreview();
            // A null and an empty record list both take the else branch, so recording starts only
            // with at least one target.
            if (state.currentScript.getRecordList() != null && !state.currentScript.getRecordList().isEmpty()) {
                state.recorder = new FloatWindowController(this.context, state.currentScript);
                state.recorder.start(new ActionCallback(state));
            } else {
                Context context = this.context;
                androidx.datastore.preferences.protobuf.e_2.showToast(context, R.string.dialog_save_no_targets, context);
            }

        }


    }
}

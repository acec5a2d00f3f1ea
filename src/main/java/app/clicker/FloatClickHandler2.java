/*
 * Maps float-panel button indices to actions on a shared FloatController. Index 0 toggles
 * playback. Indices 1 and 2 add a point target or a paired target view, and 3 removes the newest
 * target. Index 4 opens the save dialog, 5 closes the session, 6 opens configuration, 7 toggles
 * hiding of the panel and target previews, 8 toggles folding, and 9 starts a window recorder.
 * Every click first logs an analytics event built from the script mode and index. Actions 4, 5 and
 * 9 call syncRecordList first, so the script's record list matches the current target views before
 * it is checked for emptiness.
 */
package app.clicker;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.ui.FloatButtonListener;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovablePairTextView;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovableTextView;
import com.fast.ax.autoclicker.automatictap.ui.custom.PreviewCallback;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ScriptEditDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.fast.ax.autoclicker.automatictap.util.BitmapUtil;
import app.floating.FloatWindowController;
import app.settings.SettingsStore;
import app.stats.StatUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FloatClickHandler2 implements FloatButtonListener {
    /**
     * Controller whose views list, panel and current script the button branches read and change.
     */
    public final FloatController controller;
    /**
     * Context from the accessibility service, used for the tip dialog, the branch 9 recorder and
     * its toast.
     */
    public final Context context;

    @Override
    public final void onFloatButtonClick(int i) {
        // The event name joins mode and index; for example, mode 4 with button 1 gives
        // "mode_4_float_click_1", and the mode alone is sent as the second value.
        AnalyticsHelper.trackFloatPanel("mode_" + this.controller.currentScript.getMode() + "_float_click_" + i, String.valueOf(this.controller.currentScript.getMode()));
        // Button 0 stops playback when it is running. Otherwise it plays, but with 50 or more
        // targets it first shows a tip dialog unless the "not_tip_no_amin" setting is true.
        if (i == 0) {
            if (this.controller.panel.getPlayState()) {
                FloatController floatController = this.controller;
                floatController.stopPlayback();
            } else if (this.controller.views.size() >= 50) {
                if (SettingsStore.getBoolean("not_tip_no_amin")) {
                    this.controller.play();
                } else if (!this.controller.tipShowing) {
                    // tipShowing is set before the dialog shows, so repeated taps do not open
                    // further tip dialogs while this flag stays set.
                    this.controller.tipShowing = true;
                    NotTipDialog NotTipDialog = new NotTipDialog(this, this.context, new TaskResultForwarder(this));
                    NotTipDialog.show();
                }
            } else {
                this.controller.play();
            }
        }


        // Button 1 adds a single-point target, capped at 100 views in total; point and pair views
        // count together toward the cap.
        if (i == 1) {
            FloatController floatController3 = this.controller;
            CopyOnWriteArrayList<View> copyOnWriteArrayList = floatController3.views;
            if (copyOnWriteArrayList.size() >= 100) {
                ToastDialogManager.showToastRes(floatController3.context, R.string.tip_can_not_add_more_target);
            } else {
                Context context = floatController3.context;
                MovableTextView movableTextView = (MovableTextView) LayoutInflater.from(context).inflate(R.layout.preview_point_view, null);
                movableTextView.setBackground(new BitmapDrawable(context.getResources(), BitmapUtil.getPointBitmap(context)));
                movableTextView.setEdge(true);
                // The view is added before it is labelled, so its label is its 1-based position;
                // for example, the third target shows "3".
                copyOnWriteArrayList.add(movableTextView);
                movableTextView.setText("" + copyOnWriteArrayList.size());
                movableTextView.setOnClickListener(new PreClickDialogListener(floatController3, movableTextView));
                movableTextView.show();
            }
        }
        // Button 2 adds a paired target view under the same 100-view cap, but with its own limit
        // message.
        if (i == 2) {
            FloatController floatController4 = this.controller;
            CopyOnWriteArrayList<View> copyOnWriteArrayList2 = floatController4.views;
            if (copyOnWriteArrayList2.size() >= 100) {
                ToastDialogManager.showToastRes(floatController4.context, R.string.text_max_window_size);
            } else {
                MovablePairTextView movablePairTextView = new MovablePairTextView(floatController4.context, null);
                movablePairTextView.setEdge(true);
                copyOnWriteArrayList2.add(movablePairTextView);
                movablePairTextView.setText("" + copyOnWriteArrayList2.size());
                movablePairTextView.setOnClickListener(new CopyClickListener(0, movablePairTextView, floatController4));
                movablePairTextView.show();
            }
        }

        // Button 3 removes the newest target and dismisses it, and does nothing when the list is
        // empty. The removed view is cast to PreviewCallback.
        if (i == 3) {
            CopyOnWriteArrayList<View> copyOnWriteArrayList = this.controller.views;
            if (copyOnWriteArrayList.size() != 0) {
                ((PreviewCallback) copyOnWriteArrayList.remove(copyOnWriteArrayList.size() - 1)).dismiss();
            }
        }

        // Button 4 shows the no-targets toast when the refreshed list is null or empty. Otherwise
        // it opens the script edit dialog with a ScriptSaveListener bound to the controller.
        if (i == 4) {
            FloatController floatController = this.controller;
            floatController.syncRecordList();
            List<Record> recordList = floatController.currentScript.getRecordList();
            Context context = floatController.context;
            if (recordList == null || floatController.currentScript.getRecordList().isEmpty()) {
                androidx.datastore.preferences.protobuf.e_2.showToast(context, R.string.dialog_save_no_targets, context);
            } else {
                new ScriptEditDialog(context, floatController.currentScript, new ScriptSaveListener(floatController)).show();
            }
        }

        // Button 5 acts at once when there are no targets: it records mode usage time, then stops
        // and runs an ActionRunnable(0). When targets exist, a CloseFloatDialog is shown instead.
        if (i == 5) {
            FloatController floatController = this.controller;
            floatController.syncRecordList();
            if (floatController.currentScript.getRecordList() == null || floatController.currentScript.getRecordList().isEmpty()) {
                StatUtils.recordModeUsageTime(floatController.currentScript.getMode());
                floatController.stopAndRun(new ActionRunnable(0));
            } else {
                new CloseFloatDialog(floatController, floatController.context).show();
            }

        }

        // Button 6 opens the configuration dialog on the current script.
        if (i == 6) {
            FloatController floatController = this.controller;
            new ScriptConfigDialog(floatController.context, floatController.currentScript).show();
        }

        // Button 7 flips the panel's hidden flag. Unhiding disables target previews and hiding
        // enables them. Below 50 views this is done inline; at 50 or more it is handed to a popup
        // task (ViewAnimTask or PreviewFlashTask).
        if (i == 7) {
            FloatController floatController = this.controller;
            EdgeModeView edgeModeView = floatController.panel;
            if (edgeModeView.hidden) {
                edgeModeView.setHide(false);
                CopyOnWriteArrayList<View> copyOnWriteArrayList = floatController.views;
                if (copyOnWriteArrayList.size() < 50) {
                    for (View view : copyOnWriteArrayList) {
                        if (view instanceof PreviewCallback) {
                            ((PreviewCallback) view).setPreviewEnabled(false);
                        }
                    }
                } else {
                    PopupTaskStarter.startTask(new ViewAnimTask(floatController));
                }
            } else {
                edgeModeView.setHide(true);
                CopyOnWriteArrayList<View> copyOnWriteArrayList2 = floatController.views;
                if (copyOnWriteArrayList2.size() < 50) {
                    for (View view2 : copyOnWriteArrayList2) {
                        if (view2 instanceof PreviewCallback) {
                            ((PreviewCallback) view2).setPreviewEnabled(true);
                        }
                    }
                } else {
                    PopupTaskStarter.startTask(new PreviewFlashTask(floatController));
                }
            }
        }

        // Button 8 inverts the panel's folded state.
        if (i == 8) {
            EdgeModeView edgeModeView2 = this.controller.panel;
            edgeModeView2.setFolded(!edgeModeView2.folded);
        }

        // Button 9 needs at least one target. It replaces the controller's recorder with a new
        // FloatWindowController on the current script and starts it with a RecordDialogCallback.
        if (i == 9) {
            FloatController floatController = this.controller;
            floatController.syncRecordList();
            if (floatController.currentScript.getRecordList() != null && !floatController.currentScript.getRecordList().isEmpty()) {
                floatController.recorder = new FloatWindowController(this.context, floatController.currentScript);
                floatController.recorder.start(new RecordDialogCallback(this));
            } else {
                Context context = this.context;
                androidx.datastore.preferences.protobuf.e_2.showToast(context, R.string.dialog_save_no_targets, context);
            }
        }
    }

    public FloatClickHandler2(FloatController floatController, MyAccessibilityService myAccessibilityService) {
        this.controller = floatController;
        this.context = myAccessibilityService;
    }


}

/*
 * Handles clicks on the floating toolbar of a FloatScriptController. Each click is first logged to
 * analytics, then clickType picks one action. 0 plays or stops, 1 adds a numbered target marker
 * and 2 removes the newest one. 3 opens the script edit dialog, and 4 either calls stopAndRun
 * directly or, when records exist, opens CloseFloatDialog2. 5 opens script settings, 6 toggles
 * hiding, 7 toggles folding and 8 starts a FloatWindowController. Actions 3, 4 and 8 call
 * syncRecordList before reading the script's record list.
 */
package app.clicker;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;

import app.floating.FloatWindowController;
import app.settings.SettingsStore;
import app.stats.StatUtils;
import app.ui.compat.DelegatingCallback;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.ui.FloatButtonListener;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovableTextView;
import com.fast.ax.autoclicker.automatictap.ui.custom.PreviewCallback;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ScriptEditDialog;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.fast.ax.autoclicker.automatictap.util.BitmapUtil;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// 悬浮窗工具栏点击回调
public final class ToolbarActionHandler implements FloatButtonListener {
    /**
     * The accessibility service passed in, used as the Context for inflating markers, toasts and
     * dialogs.
     */
    public final Context context;
    public final FloatScriptController panel;

    public ToolbarActionHandler(FloatScriptController panel, MyAccessibilityService context) {
        this.panel = panel;
        this.context = context;
    }

    @Override
    public final void onFloatButtonClick(int clickType) {
        // The event name joins mode and button. For example, mode 2 with clickType 1 logs
        // "mode_2_float_click_1" with "2" as the value.
        AnalyticsHelper.trackFloatPanel("mode_" + panel.currentScript.getMode() + "_float_click_" + clickType,
                panel.currentScript.getMode() + "");

        // The checks are separate ifs rather than else-ifs, but each compares the same clickType,
        // so at most one action runs.
        if (clickType == 0) {
            if (panel.panel.getPlayState()) {
                panel.stopPlayback();
            } else {
                // At 50 or more markers, playback waits for a tip dialog unless the
                // not_tip_no_amin setting is true. busy is set before the dialog is shown, and
                // while it is set a further click just returns.
                if (panel.views.size() >= 50) {
                    if (SettingsStore.getBoolean("not_tip_no_amin")) {
                        panel.play();
                    } else if (panel.busy) {
                        return;
                    } else {
                        panel.busy = true;
                        Context context2 = context;
                        DelegatingCallback callback = new DelegatingCallback(this);
                        new NotTipDialog2(this, context2, callback).show();
                    }
                } else {
                    panel.play();
                }
            }
        }

        if (clickType == 1) {
            FloatScriptController panel = this.panel;
            // Markers are capped at 100; beyond that only a toast is shown. The label is the count
            // after adding, so with 3 markers the new one reads "4".
            if (panel.views.size() < 100) {
                Context context = this.context;
                MovableTextView textView = (MovableTextView) LayoutInflater.from(context)
                        .inflate(R.layout.preview_point_view, null);
                textView.setBackground(new BitmapDrawable(context.getResources(),
                        BitmapUtil.getPointBitmap(context)));
                panel.views.add(textView);
                textView.setText("" + panel.views.size());
                DebouncedClick.setDebouncedClickListener(textView, new PreLongPressClickListener(panel, textView));
                textView.show();
            } else {
                ToastDialogManager.showToastRes(context, R.string.tip_can_not_add_more_target);
            }
        }

        if (clickType == 2) {
            FloatScriptController panel = this.panel;
            if (panel.views.size() != 0) {
                CopyOnWriteArrayList views = panel.views;
                // Removes the newest marker, drops its record from recordViews if mapped, then
                // dismisses it. With no markers nothing happens.
                View view = (View) views.remove(views.size() - 1);
                Record record = ((PreviewCallback) view).getPreview();
                if (panel.recordViews.containsKey(record)) {
                    panel.recordViews.remove(record);
                }
                ((PreviewCallback) view).dismiss();
            }
        }

        Context context3;
        if (clickType == 3) {
            FloatScriptController panel = this.panel;
            panel.syncRecordList();
            List<Record> recordList = panel.currentScript.getRecordList();
            context3 = panel.context;
            // With a null or empty list no edit dialog opens; the dialog_save_no_targets string
            // goes to showToast instead.
            if (recordList == null || panel.currentScript.getRecordList().isEmpty()) {
                Context context = context3;
                androidx.datastore.preferences.protobuf.e_2.showToast(context, R.string.dialog_save_no_targets, context);
            } else {
                EClickScript script = panel.currentScript;
                ScriptEditCallback listener = new ScriptEditCallback(panel);
                new ScriptEditDialog(context3, script, listener).show();
            }
        }

        if (clickType == 4) {
            FloatScriptController panel = this.panel;
            panel.syncRecordList();
            if (panel.currentScript.getRecordList() == null || panel.currentScript.getRecordList().isEmpty()) {
                // With no records, usage time for the mode is recorded and stopAndRun is called
                // without asking; otherwise CloseFloatDialog2 asks first.
                StatUtils.recordModeUsageTime(panel.currentScript.getMode());
                panel.stopAndRun(new ActionRunnable(1));
            } else {
                Context context = panel.context;
                new CloseFloatDialog2(panel, context).show();
            }
        }

        if (clickType == 5) {
            EClickScript script = panel.currentScript;
            Context context = this.context;
            new ScriptConfigDialog(context, script).show();
        }

        if (clickType == 6) {
            FloatScriptController panel = this.panel;
            LongPressModeView floatPanel = panel.panel;
            boolean hidden = floatPanel.hidden;
            CopyOnWriteArrayList views = panel.views;
            // Toggles the panel's hidden state. Each PreviewCallback view gets preview enabled set
            // to the new hidden value, true when hiding and false when showing; other views are
            // left alone.
            if (hidden) {
                floatPanel.setHide(false);
                for (View view : (CopyOnWriteArrayList<View>) views) {
                    if (view instanceof PreviewCallback) {
                        ((PreviewCallback) view).setPreviewEnabled(false);
                    }
                }
            } else {
                floatPanel.setHide(true);
                for (View view : (CopyOnWriteArrayList<View>) views) {
                    if (view instanceof PreviewCallback) {
                        ((PreviewCallback) view).setPreviewEnabled(true);
                    }
                }
            }
        }

        if (clickType == 7) {
            FloatScriptController panel = this.panel;
            panel.panel.setFolded(!panel.panel.folded);
        }

        if (clickType == 8) {
            FloatScriptController panel = this.panel;
            panel.syncRecordList();
            if (panel.currentScript.getRecordList() == null || panel.currentScript.getRecordList().isEmpty()) {
                Context context = this.context;
                androidx.datastore.preferences.protobuf.e_2.showToast(context, R.string.dialog_save_no_targets, context);
            } else {
                Context context = this.context;
                EClickScript script = panel.currentScript;
                // The FloatWindowController is kept on panel.recorder before it starts; this.panel
                // is the same object as the local panel.
                panel.recorder = new FloatWindowController(context, script);
                this.panel.recorder.start(new ListMenuCallback(this));
            }
        }
    }
}

package app.clicker;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.script.StopConfig;
import com.fast.ax.autoclicker.automatictap.ui.FloatButtonListener;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovablePairTextView;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovableTextView;
import com.fast.ax.autoclicker.automatictap.ui.custom.PreviewCallback;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ScriptEditDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.fast.ax.autoclicker.automatictap.util.BitmapUtil;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;
import app.control.CompleteCallback;
import app.control.PlayController;
import app.floating.FloatWindowController;
import app.gesture.ServiceState;
import app.play.ClickScriptRunner;
import app.settings.ModeSettings;
import app.settings.SettingsStore;
import app.stats.StatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Play controller for multi-target mode (mode 2, ComboFloatController). It keeps one movable point
 * view per target, edits a copy of the chosen script, plays that copy with a ClickScriptRunner, and
 * handles the RecordPanelView buttons.
 */
public final class ControllerHost implements PlayController, FloatButtonListener {

    public final Context context;
    /**
     * Target views in screen order; each label is the view's position when it was added.
     */
    public final CopyOnWriteArrayList<View> views = new CopyOnWriteArrayList<>();
    /**
     * Filled by syncRecordList so that the playback monitor finds the view of the record played.
     */
    public final ConcurrentHashMap<Record, View> recordViews = new ConcurrentHashMap<>();
    public final RecordPanelView panel;
    public ClickScriptRunner player;
    /**
     * Blocks re-entry into play and stopPlayback.
     */
    public volatile boolean busy;
    /**
     * Set while the 50-targets tip (NotTipDialog3) is open.
     */
    public boolean extraTipShowing;
    /**
     * The working copy that views and the runner use; savedScript is what saves write into.
     */
    public EClickScript currentScript;
    public EClickScript savedScript;
    public View lastView;
    public CompleteCallback completeCallback;
    public FloatWindowController recorder;
    public boolean running;

    /**
     * gameButton 1 makes the panel show its game-mode button.
     */
    public ControllerHost(MyAccessibilityService service, int gameButton) {
        this.context = service;
        this.panel = new RecordPanelView(service, gameButton);
        panel.setFloatButtonListener(this);
    }

    @Override
    public final void onFloatButtonClick(int i) {
        // Every click is tracked with its mode and index.
        AnalyticsHelper.trackFloatPanel("mode_" + currentScript.getMode() + "_float_click_" + i, String.valueOf(currentScript.getMode()));
        switch (i) {
            case 0:
                if (panel.getPlayState()) {
                    stopPlayback();
                } else if (views.size() >= 50) {
                    // From 50 targets on, play asks first unless the tip was turned off.
                    if (SettingsStore.getBoolean("not_tip_no_amin")) {
                        play();
                    } else if (!extraTipShowing) {
                        extraTipShowing = true;
                        new NotTipDialog3(this, context, new NotTipCallback(this)).show();
                    }
                } else {
                    play();
                }
                break;
            case 1:
                // Adding stops at 100 targets. Each new view's label is its 1-based position.
                if (views.size() >= 100) {
                    ToastDialogManager.showToastRes(context, R.string.tip_can_not_add_more_target);
                } else {
                    MovableTextView view = (MovableTextView) LayoutInflater.from(context).inflate(R.layout.preview_point_view, null);
                    view.setBackground(new BitmapDrawable(context.getResources(), BitmapUtil.getPointBitmap(context)));
                    views.add(view);
                    view.setText("" + views.size());
                    DebouncedClick.setDebouncedClickListener(view, new PreviewPointClickListener(this, view));
                    view.show();
                }
                break;
            case 2:
                // An empty panel reports no targets instead of opening the save dialog.
                syncRecordList();
                if (currentScript.getRecordList() == null || currentScript.getRecordList().isEmpty()) {
                    androidx.datastore.preferences.protobuf.e_2.showToast(context, R.string.dialog_save_no_targets, context);
                } else {
                    new ScriptEditDialog(context, currentScript, new SaveScriptCallback(this)).show();
                }
                break;
            case 3:
                // With no targets the panel closes at once; otherwise CloseFloatWithSaveDialog asks.
                syncRecordList();
                if (currentScript.getRecordList() == null || currentScript.getRecordList().isEmpty()) {
                    StatUtils.recordModeUsageTime(currentScript.getMode());
                    stopAndRun(new ActionRunnable(0));
                } else {
                    new CloseFloatWithSaveDialog(this, context).show();
                }
                break;
            case 4:
                // Hiding puts every target in preview mode and showing takes it out; from 50
                // targets on, a paced task switches them.
                if (panel.hidden) {
                    panel.setHide(false);
                    if (views.size() < 50) {
                        for (View view : views) {
                            if (view instanceof PreviewCallback) {
                                ((PreviewCallback) view).setPreviewEnabled(false);
                            }
                        }
                    } else {
                        PopupTaskStarter.startTask(new HideViewsTask(this));
                    }
                } else {
                    panel.setHide(true);
                    if (views.size() < 50) {
                        for (View view : views) {
                            if (view instanceof PreviewCallback) {
                                ((PreviewCallback) view).setPreviewEnabled(true);
                            }
                        }
                    } else {
                        PopupTaskStarter.startTask(new ShowViewsTask(this));
                    }
                }
                break;
            case 5:
                // Game mode needs at least one target.
                syncRecordList();
                if (currentScript.getRecordList() != null && !currentScript.getRecordList().isEmpty()) {
                    recorder = new FloatWindowController(context, currentScript);
                    recorder.start(new ListMenuCallbackB(this));
                } else {
                    androidx.datastore.preferences.protobuf.e_2.showToast(context, R.string.dialog_save_no_targets, context);
                }
                break;
        }
    }

    /**
     * Closes the panel, clears the targets and then runs runnable.
     */
    public final void stopAndRun(Runnable runnable) {
        if (this.panel != null) {
            this.panel.removeFromWindow();
            PopupTaskStarter.startTask(new ClearPreviewTask(this, new ChainedRunnableB(runnable)));
        }
        ToastDialogManager.dismissToast();
        ServiceState.instance.reset();
        running = false;
        if (this.completeCallback != null) {
            this.completeCallback.onStopped();
        }
    }

    /**
     * Runs play once the 50-targets tip is confirmed.
     */
    public final void continueAfterTip() {
        play();
    }

    public final void play() {
        if (busy) return;
        busy = true;

        // The record list is rebuilt from the views first, so an empty panel ends play here.
        syncRecordList();
        if (currentScript.getRecordList() == null || currentScript.getRecordList().isEmpty()) {
            androidx.datastore.preferences.protobuf.e_2.showToast(context, R.string.dialog_save_no_targets, context);
            busy = false;
            return;
        }

        panel.setPlayState(true);
        // Targets stop taking touches while the script plays.
        for (View v : views) {
            if (v instanceof PreviewCallback) {
                ((PreviewCallback) v).clearPreview();
            }
        }

        player = new ClickScriptRunner();
        player.listener = new PlaybackMonitor(this);
        StatUtils.recordModeUsage(currentScript.getMode());
        player.start(currentScript);
        busy = false;
    }

    @Override
    public final void stopPlayback() {
        if (busy) return;
        busy = true;

        if (player != null) {
            player.stop();
            player = null;
            panel.setPlayState(false);
            resetViews();
            if (lastView != null) {
                if (lastView instanceof MovableTextView) {
                    ((MovableTextView) lastView).stopAnimation();
                } else {
                    ((MovablePairTextView) lastView).stopAnimation();
                }
            }
        }
        busy = false;
    }

    /**
     * Record order follows view order, so removing a view changes playback order.
     */
    public final void syncRecordList() {
        ArrayList<Record> list = new ArrayList<>();
        for (View v : views) {
            if (v instanceof PreviewCallback) {
                Record r = ((PreviewCallback) v).getPreview();
                recordViews.put(r, v);
                list.add(r);
            }
        }
        currentScript.setRecordList(list);
    }

    /**
     * Targets take touches again after playback.
     */
    public final void resetViews() {
        for (View v : views) {
            if (v instanceof PreviewCallback) {
                ((PreviewCallback) v).showPreview();
            }
        }
    }

    @Override
    public final void dismiss() {
        stopPlayback();
        if (this.panel != null) {
            PopupTaskStarter.startTask(new ClearPreviewTask(this, null));
            this.panel.removeFromWindow();
        }
        running = false;
        if (this.completeCallback != null) {
            this.completeCallback.onStopped();
        }
    }

    @Override
    public final void start(EClickScript script, CompleteCallback cb, boolean gameMode) {
        if (running) return;
        running = true;
        // With no script, a mode-2 script is built from the saved mode-2 settings.
        if (script == null) {
            script = new EClickScript();
            script.setMode(2);
            script.setScriptId(StatUtils.randomUuidString());
            ModeSettings g = new ModeSettings(2);
            g.loadSettings();
            script.setName("GO Script_" + ScriptManager.getInstance().getScripts().size());
            script.setDelay(g.clickDelay);
            script.setDelayUnit(g.clickDelayUnit);
            script.setDuration(g.swipeDuration);
            script.setDurationUnit(g.swipeDurationUnit);
            script.setRoundDuration(g.roundDuration);
            script.setRoundDurationUnit(g.roundDurationUnit);

            StopConfig stopConfig = new StopConfig();
            stopConfig.setRounds(g.stopRounds);
            stopConfig.setType(g.stopType);
            stopConfig.setTime(g.stopTime);

            script.setStopConfig(stopConfig);
        }
        completeCallback = cb;
        savedScript = script;
        // New targets read their default delay from ScriptManager's current script.
        currentScript = ScriptManager.getInstance().copyNoAdd(savedScript);
        ScriptManager.getInstance().setCurrentScript(currentScript);

        if (gameMode) {
            recorder = new FloatWindowController(context, currentScript);
            recorder.start(new ScriptActionListenerB(this));
        } else {
            List<Record> records = currentScript.getRecordList();
            // The panel is added once the saved targets are built.
            PopupTaskStarter.startTask(new PreviewLoader(this, records != null ? records : new ArrayList<Record>(), new ControllerTask(this)));
        }
        if (this.completeCallback != null) {
            this.completeCallback.onStarted();
        }
    }

    @Override
    public final boolean isRunning() {
        return running;
    }

    @Override
    public final void setListener(CompleteCallback c) {
        this.completeCallback = c;
    }

    private static final class PlaybackMonitor implements EditCallback {
        private final ControllerHost outer;

        PlaybackMonitor(ControllerHost o) {
            this.outer = o;
        }

        @Override
        public void onModeChanged(int mode) {
        }

        @Override
        public void onDelayChanged(int delay) {
        }

        @Override
        public void onScriptChanged(PlayProgress progress) {
            // Taps per second over the whole run; a zero elapsed time records nothing.
            if (progress != null && progress.elapsedMillis != 0) {
                StatUtils.recordModeSpeed((progress.completedCount * 1000L) / progress.elapsedMillis);
            }
            outer.player = null;
            EasyClickApplication.instance.handler.post(new PlaybackStopTask(outer));
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onRecordAdded(Record record, int index, int total) {
            // With 50 or more views, the per-tap animation is skipped.
            if (outer.views.size() < 50) {
                View v = outer.recordViews.get(record);
                if (v != null) {
                    outer.lastView = v;
                    if (v instanceof MovableTextView) {
                        // keep the tap animation between 100 and 150 ms
                        long duration = record.getDelayMillis();
                        if (duration < 100) {
                            duration = 100;
                        } else if (duration > 150) {
                            duration = 150;
                        }
                        ((MovableTextView) v).startAnimation(duration);
                    } else {
                        ((MovablePairTextView) v).startAnimation(record.getDurationMillis());
                    }
                }
            }
        }

        @Override
        public void onRecordEdited(Record record, int index, int total) {
        }
    }

    private static final class PlaybackStopTask implements Runnable {
        private final ControllerHost outer;

        PlaybackStopTask(ControllerHost o) {
            this.outer = o;
        }

        @Override
        public void run() {
            outer.panel.setPlayState(false);
            outer.resetViews();
        }
    }
}

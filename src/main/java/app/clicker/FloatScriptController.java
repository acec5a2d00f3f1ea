/*
 * Runs a floating long-press session. start builds or copies a script, places a draggable target
 * view for each long-press record, and shows either the panel or a window recorder. Target views
 * live in views. syncRecordList rebuilds the script's record list from them and maps each record
 * back to its view in recordViews; PlaybackMonitor uses that map to animate the view of the record
 * being played. play and stopPlayback each return early while busy is set. running blocks a second
 * start until dismiss or stopAndRun clears it, and the callback hears onStarted and onStopped.
 */
package app.clicker;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.bean.LongPressRecord;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.script.StopConfig;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovablePairTextView;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovableTextView;
import com.fast.ax.autoclicker.automatictap.ui.custom.PreviewCallback;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;
import com.fast.ax.autoclicker.automatictap.util.BitmapUtil;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;
import app.control.CompleteCallback;
import app.control.PlayController;
import app.floating.FloatWindowController;
import app.settings.ModeSettings;
import app.gesture.ServiceState;
import app.play.ClickScriptRunner;
import app.stats.StatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FloatScriptController implements PlayController {

    public final Context context;
    /**
     * Target views in creation order; a view's label is its 1-based position. Copy-on-write, so
     * each loop iterates over a snapshot even if the list changes meanwhile.
     */
    public final CopyOnWriteArrayList<View> views = new CopyOnWriteArrayList<>();
    /**
     * Filled only by syncRecordList; nothing in this class removes entries.
     */
    public final ConcurrentHashMap<Record, View> recordViews = new ConcurrentHashMap<>();
    public final LongPressModeView panel;
    public ClickScriptRunner player;
    /**
     * Re-entry flag shared by play and stopPlayback; both clear it on each of their return paths.
     */
    public volatile boolean busy;
    public EClickScript currentScript;
    /**
     * Last view animated during playback; stopPlayback stops its animation.
     */
    public View lastView;
    public CompleteCallback callback;
    /**
     * The script passed to or built in start. currentScript holds the copyNoAdd result, and
     * playback and editing use that result.
     */
    public EClickScript originalScript;
    public FloatWindowController recorder;
    /**
     * Set by start, cleared by stopAndRun and dismiss, and reported by isRunning.
     */
    public boolean running;

    public FloatScriptController(MyAccessibilityService context, int mode) {
        this.context = context;
        this.panel = new LongPressModeView(context, mode);
        // Panel buttons are routed to a ToolbarActionHandler bound to this controller.
        panel.setFloatButtonListener(new ToolbarActionHandler(this, context));
    }

    /**
     * The runnable reaches only PanelClearTask, so it never runs when there is no panel. Service
     * state is reset before onStopped fires.
     */
    public final void stopAndRun(Runnable runnable) {
        if (this.panel != null) {
            this.panel.removeFromWindow();
            PopupTaskStarter.startTask(new PanelClearTask(this, new DeferredRunnable(runnable)));
        }
        ToastDialogManager.dismissToast();
        ServiceState.instance.reset();
        // running is cleared even when there is no panel, so a later start can proceed.
        running = false;
        if (this.callback != null) {
            this.callback.onStopped();
        }
    }

    @Override
    public final void stopPlayback() {
        // The call is ignored while play or another stop holds busy.
        if (busy) return;
        busy = true;

        // Only an active player is stopped; with none, this method just sets and clears busy.
        if (player != null) {
            player.stop();
            panel.setPlayState(false);
            player = null;
            // After stopping, every target shows its preview again, and the last animated view's
            // animation is stopped.
            resetViews();
            if (lastView != null) {
                // Any lastView that is not a MovableTextView is cast to MovablePairTextView.
                if (lastView instanceof MovableTextView) {
                    ((MovableTextView) lastView).stopAnimation();
                } else {
                    ((MovablePairTextView) lastView).stopAnimation();
                }
            }
        }
        busy = false;
    }

    @Override
    public final void dismiss() {
        // Unlike stopAndRun, the clear task is queued before the panel is removed and carries no
        // follow-up runnable. The toast and the service state are left untouched.
        if (this.panel != null) {
            PopupTaskStarter.startTask(new PanelClearTask(this, null));
            this.panel.removeFromWindow();
        }
        running = false;
        if (this.callback != null) {
            this.callback.onStopped();
        }
    }

    @Override
    public final void start(EClickScript script, CompleteCallback cb, boolean fromController) {
        // A second start while a session runs is ignored.
        if (running) return;
        running = true;
        // When no script is given, a mode 4 script is built from saved ModeSettings and named
        // after the current script count; for example, with 3 scripts it becomes "GO Script_3".
        if (script == null) {
            script = new EClickScript();
            script.setMode(4);
            script.setScriptId(StatUtils.randomUuidString());
            ModeSettings g = new ModeSettings(4);
            g.loadSettings();
            script.setName("GO Script_" + ScriptManager.getInstance().getScripts().size());
            script.setDelay(g.clickDelay);
            script.setDelayUnit(g.clickDelayUnit);
            script.setDuration(g.swipeDuration);
            script.setDurationUnit(g.swipeDurationUnit);
            script.setPressDuration(g.pressDuration);
            script.setPressDurationUnit(g.pressDurationUnit);
            script.setRoundDuration(g.roundDuration);
            script.setRoundDurationUnit(g.roundDurationUnit);

            // The stop rule (rounds, type and time) also comes from saved settings.
            StopConfig stopConfig = new StopConfig();
            stopConfig.setRounds(g.stopRounds);
            stopConfig.setType(g.stopType);
            stopConfig.setTime(g.stopTime);

            script.setStopConfig(stopConfig);
        }
        callback = cb;
        originalScript = script;
        // The copyNoAdd result becomes both currentScript and the manager's current script.
        currentScript = ScriptManager.getInstance().copyNoAdd(originalScript);
        ScriptManager.getInstance().setCurrentScript(currentScript);

        // With fromController set, a window recorder with a PanelActionListener starts instead of
        // the panel, and no target views are created.
        if (fromController) {
            recorder = new FloatWindowController(context, currentScript);
            recorder.start(new PanelActionListener(this));
        } else {
            // Only records that are LongPressRecord get a view in addPreviewView; other record
            // types are skipped.
            if (currentScript.getRecordList() != null && currentScript.getRecordList().size() > 0) {
                List<Record> recordList = currentScript.getRecordList();
                if (recordList != null) {
                    for (Record r : recordList) {
                        addPreviewView(r);
                    }
                }
            }
            panel.addToWindow();
        }
        if (this.callback != null) {
            this.callback.onStarted();
        }
    }

    public final void play() {
        if (busy) return;
        busy = true;

        // The record list is rebuilt from the views before the empty check, so the check sees the
        // current targets.
        syncRecordList();

        if (currentScript.getRecordList() == null || currentScript.getRecordList().isEmpty()) {
            androidx.datastore.preferences.protobuf.e_2.showToast(context, R.string.dialog_save_no_targets, context);
            busy = false;
            return;
        }

        // The panel is switched to playing, and all target previews are cleared before the runner
        // starts.
        panel.setPlayState(true);

        for (View v : views) {
            if (v instanceof PreviewCallback) {
                ((PreviewCallback) v).clearPreview();
            }
        }

        player = new ClickScriptRunner();
        // The monitor animates targets during playback and resets the panel when the run ends.
        player.listener = new PlaybackMonitor(this);

        // The runner plays the manager's current script, which start set to currentScript; this
        // local variable shadows the field.
        EClickScript currentScript = ScriptManager.getInstance().getCurrentScript();
        StatUtils.recordModeUsage(currentScript.getMode());

        player.start(currentScript);
        busy = false;
    }

    /**
     * Builds a new list in view order. Each PreviewCallback view's record is also put in
     * recordViews so playback can find its view.
     */
    public final void syncRecordList() {
        ArrayList<Record> list = new ArrayList<>();
        for (View v : views) {
            if (v instanceof PreviewCallback) {
                Record r = ((PreviewCallback) v).getPreview();
                recordViews.put(r, v);
                list.add(((PreviewCallback) v).getPreview());
            }
        }
        // Replaces the script's list on every call; with no target views the list is empty, not
        // null.
        currentScript.setRecordList(list);
    }

    public final void resetViews() {
        for (View v : views) {
            if (v instanceof PreviewCallback) {
                ((PreviewCallback) v).showPreview();
            }
        }
    }

    /**
     * Only LongPressRecord gets a view. Its preview flag follows the panel's folded state, and its
     * label is its 1-based position.
     */
    public final void addPreviewView(Record record) {
        if (record instanceof LongPressRecord) {
            Context context = this.context;
            MovableTextView view = (MovableTextView) LayoutInflater.from(context).inflate(R.layout.preview_point_view, null);
            view.setPreviewEnabled(panel.folded);
            view.setBackground(new BitmapDrawable(context.getResources(), BitmapUtil.getPointBitmap(context)));
            views.add(view);
            view.setText("" + views.size());
            view.setPreview(record);
            // Clicks go through DebouncedClick to a PreLongPressClickListener bound to this
            // controller and the view.
            DebouncedClick.setDebouncedClickListener(view, new PreLongPressClickListener(this, view));
            view.show();
        }
    }

    @Override
    public final boolean isRunning() {
        return running;
    }

    @Override
    public final void setListener(CompleteCallback c) {
        this.callback = c;
    }

    /**
     * Wraps the runnable passed to stopAndRun and runs it when the panel clear task calls run.
     */
    private static final class DeferredRunnable implements Runnable {
        private final Runnable runnable;

        DeferredRunnable(Runnable r) {
            this.runnable = r;
        }

        @Override
        public void run() {
            runnable.run();
        }
    }

    /**
     * Playback listener in which only onScriptChanged and onRecordAdded do anything.
     */
    private final class PlaybackMonitor implements EditCallback {
        private final FloatScriptController outer;

        PlaybackMonitor(FloatScriptController o) {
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
            // Speed is completed records per second; for example, 30 completed in 6000 ms records
            // 30*1000/6000 = 5. The recording is skipped when elapsed time is 0, which avoids
            // dividing by zero.
            if (progress != null && progress.elapsedMillis != 0) {
                StatUtils.recordModeSpeed((progress.completedCount * 1000L) / progress.elapsedMillis);
            }
            // The player reference is dropped here, and the panel and views are reset in a task
            // posted to the application's handler.
            outer.player = null;
            EasyClickApplication.instance.handler.post(new PlaybackStopTask(this));
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onRecordAdded(Record record, int index, int total) {
            // Tap animations run only below 50 targets, the same threshold the panel uses for its
            // inline paths.
            if (outer.views.size() < 50) {
                View v = outer.recordViews.get(record);
                if (v != null) {
                    outer.lastView = v;
                    if (v instanceof MovableTextView) {
                        // keep the tap animation between 100 and 150 ms
                        long duration = record.getDelayMillis();
                        // For example, a 40 ms delay animates for 100 ms, a 500 ms delay for 150
                        // ms, and a 120 ms delay stays at 120 ms.
                        if (duration < 100) {
                            duration = 100;
                        } else if (duration > 150) {
                            duration = 150;
                        }
                        MovableTextView movableTextView = (MovableTextView) v;
                        movableTextView.startAnimation(duration);

                    } else {
                        // Pair views animate for the record's full duration, with no clamping.
                        long duration = record.getDurationMillis();
                        ((MovablePairTextView) v).startAnimation(duration);
                    }
                }
            }
        }

        @Override
        public void onRecordEdited(Record record, int index, int total) {
        }

        /**
         * Task that returns the panel to the stopped state and shows every target preview again.
         */
        private final class PlaybackStopTask implements Runnable {
            private final PlaybackMonitor monitor;

            PlaybackStopTask(PlaybackMonitor m) {
                this.monitor = m;
            }

            @Override
            public void run() {
                monitor.outer.panel.setPlayState(false);
                monitor.outer.resetViews();
            }
        }
    }
}

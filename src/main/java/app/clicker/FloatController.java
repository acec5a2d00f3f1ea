package app.clicker;

import android.content.Context;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.script.StopConfig;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovablePairTextView;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovableTextView;
import com.fast.ax.autoclicker.automatictap.ui.custom.PreviewCallback;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;
import app.control.CompleteCallback;
import app.control.PlayController;
import app.floating.FloatWindowController;
import app.gesture.ServiceState;
import app.play.ClickScriptRunner;
import app.settings.ModeSettings;
import app.stats.StatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Play controller for edge mode (mode 5). Point and swipe-pair targets snap to the screen edge;
 * the EdgeModeView panel drives it through FloatClickHandler2. It edits a copy of the chosen
 * script and plays that copy with a ClickScriptRunner.
 */
public final class FloatController implements PlayController {

    public final Context context;
    /**
     * Target views in screen order; each label is the view's position when it was added. With 50
     * or more views, previews are switched by paced tasks instead of in one loop.
     */
    public final CopyOnWriteArrayList<View> views = new CopyOnWriteArrayList<>();
    /**
     * Filled by syncRecordList so that the playback monitor finds the view of the record played.
     */
    public final ConcurrentHashMap<Record, View> recordViews = new ConcurrentHashMap<>();
    public final EdgeModeView panel;
    public ClickScriptRunner player;
    /**
     * Blocks re-entry into play and stopPlayback.
     */
    public volatile boolean busy;
    /**
     * Set while the 50-targets tip is open; the tip's dismiss listener clears it.
     */
    public boolean tipShowing;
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
    public FloatController(MyAccessibilityService service, int gameButton) {
        this.context = service;
        this.panel = new EdgeModeView(service, gameButton);
        panel.setFloatButtonListener(new FloatClickHandler2(this, service));
    }

    /**
     * Closes the panel, clears the targets and then runs runnable.
     */
    public final void stopAndRun(Runnable runnable) {
        if (this.panel != null) {
            this.panel.removeFromWindow();
            PopupTaskStarter.startTask(new ClearPreviewTaskB(this, new ChainedRunnable(runnable)));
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
        // Targets stop taking touches while the script plays; the runner starts once they are
        // switched.
        if (views.size() < 50) {
            for (View v : views) {
                if (v instanceof PreviewCallback) {
                    ((PreviewCallback) v).clearPreview();
                }
            }
            startPlayer();
        } else {
            PopupTaskStarter.startTask(new RefreshViewsTask2(this, new PreviewsClearedCallback(this)));
        }
    }

    /**
     * Second half of play, after the targets are cleared.
     */
    public final void startPlayer() {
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
        if (views.size() < 50) {
            for (View v : views) {
                if (v instanceof PreviewCallback) {
                    ((PreviewCallback) v).showPreview();
                }
            }
        } else {
            PopupTaskStarter.startTask(new ViewStaggerTask(this, new NoOpRunnable()));
        }
    }

    @Override
    public final void dismiss() {
        stopPlayback();
        if (this.panel != null) {
            PopupTaskStarter.startTask(new ClearPreviewTaskB(this, null));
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
        // With no script, a mode-5 script is built from the saved mode-5 settings.
        if (script == null) {
            script = new EClickScript();
            script.setMode(5);
            script.setScriptId(StatUtils.randomUuidString());
            ModeSettings g = new ModeSettings(5);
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
        // New targets read their default delay and duration from ScriptManager's current script.
        currentScript = ScriptManager.getInstance().copyNoAdd(savedScript);
        ScriptManager.getInstance().setCurrentScript(currentScript);

        if (gameMode) {
            recorder = new FloatWindowController(context, currentScript);
            recorder.start(new ScriptActionListener(this));
        } else {
            List<Record> records = currentScript.getRecordList();
            // The panel is added once the saved targets are built.
            PopupTaskStarter.startTask(new PreviewBuildTask(this, records != null ? records : new ArrayList<Record>(), new PresenterRunnable(this)));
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

    private static final class NoOpRunnable implements Runnable {
        @Override
        public void run() {
        }
    }

    private static final class PlaybackMonitor implements EditCallback {
        private final FloatController outer;

        PlaybackMonitor(FloatController o) {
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
                        // Pair views animate for the swipe's whole duration.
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
        private final FloatController outer;

        PlaybackStopTask(FloatController o) {
            this.outer = o;
        }

        @Override
        public void run() {
            outer.panel.setPlayState(false);
            outer.resetViews();
        }
    }
}

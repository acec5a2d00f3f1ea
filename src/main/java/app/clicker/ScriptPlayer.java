/*
 * Drives one floating click session. start keeps the chosen or new script as editingScript and
 * plays against a copy in currentScript, which ScriptManager also holds as current. It then either
 * opens a FloatWindowController loader or shows preview points and the float menu. Preview points
 * live in previewViews, and syncPointsToScript folds them back into the script as one
 * SyncClickRecord. dismiss and exitWithCallback tear down the window, clear playing and notify the
 * listener.
 */
package app.clicker;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.bean.ClickRecord;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.bean.SyncClickRecord;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.script.StopConfig;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovableTextView;
import com.fast.ax.autoclicker.automatictap.ui.custom.PreviewCallback;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;
import com.fast.ax.autoclicker.automatictap.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cache.ResourceCache;
import app.control.CompleteCallback;
import app.control.PlayController;
import app.floating.FloatWindowController;
import app.play.ClickScriptRunner;
import app.settings.ModeSettings;
import app.stats.StatUtils;

/**
 * 脚本播放器，负责执行脚本、控制播放流程
 */
public final class ScriptPlayer implements PlayController {
    public final int mode;
    public final Context context;
    public final SyncClickFloatView floatMenu;

    /**
     * Cleared by stopPlayback after stopping; while it is null, stopPlayback does nothing beyond
     * its re-entry guard.
     */
    public ClickScriptRunner runner;
    public CompleteCallback listener;
    /**
     * Set by start and cleared by dismiss and exitWithCallback; isRunning reports this flag, not
     * runner.
     */
    public boolean playing;

    public EClickScript editingScript;
    public EClickScript currentScript;
    public FloatWindowController scriptLoader;

    /**
     * Overlay views for the preview points, in creation order; their count gives each new point
     * its number.
     */
    public final CopyOnWriteArrayList<View> previewViews = new CopyOnWriteArrayList<>();
    /**
     * Guards stopPlayback() against re-entry. A dialog in ClickActionListener also resets it, so it is
     * written from more than one place.
     */
    public volatile boolean stopping;

    public ScriptPlayer(MyAccessibilityService service, int mode) {
        this.mode = mode;
        context = service;
        floatMenu = new SyncClickFloatView(service, mode);
        floatMenu.setFloatButtonListener(new ProgressStartRunnable(this, service));
    }

    public final void syncPointsToScript() {
        // With no preview points, the script's record list is left as it is.
        if (previewViews.isEmpty()) return;

        List<Record> records = new ArrayList<>();
        SyncClickRecord syncRecord = new SyncClickRecord();
        records.add(syncRecord);

        List<Point> points = new ArrayList<>();
        for (View view : previewViews) {
            if (view instanceof PreviewCallback) {
                // Each PreviewCallback view's preview must be a ClickRecord, or this cast throws
                // ClassCastException.
                ClickRecord preview = (ClickRecord) ((PreviewCallback) view).getPreview();
                points.add(preview.getPoint());
            }
        }
        syncRecord.setPoints(points);
        // Replaces the whole record list. For example, three points give one SyncClickRecord
        // holding three Points, and any earlier records are dropped.
        currentScript.setRecordList(records);
    }

    @Override
    public final void stopPlayback() {
        // A call made while stopping is true returns at once.
        if (stopping) return;
        stopping = true;

        // The float menu's play state and the preview views change only when a runner existed.
        if (runner != null) {
            runner.stop();
            floatMenu.setPlayState(false);
            runner = null;
            dismissPreviews();
        }

        stopping = false;
    }

    @Override
    public final void dismiss() {
        if (floatMenu != null) {
            PopupTaskStarter.startTask(new ViewClearTask(this, null));
            floatMenu.removeFromWindow();
        }
        playing = false;
        if (listener != null) listener.onStopped();
    }

    @Override
    public final void start(EClickScript script, CompleteCallback callback, boolean needLoader) {
        // A second start while playing is ignored; only dismiss() or exitWithCallback() clear
        // playing.
        if (playing) return;
        playing = true;

        // A null script creates a fresh mode-3 script. Either way, play uses a copy, and
        // editingScript stays unchanged until a save task fills it.
        editingScript = (script != null) ? script : newScript();
        currentScript = ScriptManager.getInstance().copyNoAdd(editingScript);
        ScriptManager.getInstance().setCurrentScript(currentScript);

        listener = callback;

        // In mode 1 with needLoader, the FloatWindowController takes over with
        // RecordDialogCallback2 and no preview is added here. Otherwise only the first record gets
        // preview points.
        if (mode == 1 && needLoader) {
            scriptLoader = new FloatWindowController(context, currentScript);
            scriptLoader.start(new RecordDialogCallback2(this));
        } else {
            if (currentScript.getRecordList() != null && currentScript.getRecordList().size() > 0) {
                addPreviewViewByRecord((Record) currentScript.getRecordList().get(0));
            }
            floatMenu.showMenu();
        }

        if (listener != null) listener.onStarted();
    }

    private EClickScript newScript() {
        EClickScript script = new EClickScript();
        script.setMode(3);
        script.setScriptId(StatUtils.randomUuidString());

        ModeSettings settings = new ModeSettings(3);
        settings.loadSettings();

        // The name counts existing scripts, so with 4 scripts this gives GO Script_4.
        script.setName("GO Script_" + ScriptManager.getInstance().getScripts().size());
        script.setDelay(settings.clickDelay);
        script.setDelayUnit(settings.clickDelayUnit);
        script.setDuration(settings.swipeDuration);
        script.setDurationUnit(settings.swipeDurationUnit);
        script.setRoundDuration(settings.roundDuration);
        script.setRoundDurationUnit(settings.roundDurationUnit);

        StopConfig stopConfig = new StopConfig();
        stopConfig.setRounds(settings.stopRounds);
        stopConfig.setType(settings.stopType);
        stopConfig.setTime(settings.stopTime);
        script.setStopConfig(stopConfig);

        return script;
    }

    public final void exitWithCallback(final Runnable callback) {
        // The window is removed first; then the clear task receives the callback wrapped in
        // RunnableWrapper.
        if (floatMenu != null) {
            floatMenu.removeFromWindow();
            PopupTaskStarter.startTask(new ViewClearTask(this, new RunnableWrapper(callback)));
        }

        // Toasts, cached resources and pending finalizers are released before playing is reset and
        // the listener is notified.
        ToastDialogManager.dismissToast();
        ResourceCache.instance.release();
        Runtime.getRuntime().runFinalization();

        playing = false;
        if (listener != null) listener.onStopped();
    }

    public final void dismissPreviews() {
        // Calls showPreview on each PreviewCallback view; the list itself is not cleared.
        for (View view : previewViews) {
            if (view instanceof PreviewCallback) {
                ((PreviewCallback) view).showPreview();
            }
        }
    }

    public final void addPreviewViewByRecord(Record record) {
        if (record instanceof ClickRecord) {
            MovableTextView preview = (MovableTextView) LayoutInflater
                    .from(context)
                    .inflate(R.layout.preview_point_view, null);

            preview.applyStyle(floatMenu.pointStyle);
            preview.setBackground(new BitmapDrawable(
                    context.getResources(), BitmapUtil.getPointBitmap(context)));
            previewViews.add(preview);
            // The label is the list size after adding, so numbering continues from existing
            // points: with 2 points already shown, this one reads 3.
            preview.setText("" + previewViews.size());

            preview.setPreview(record);
            preview.addToWindow();
        }

        // A SyncClickRecord expands into one ClickRecord per point, each added through the
        // ClickRecord branch; a null points list adds nothing.
        if (record instanceof SyncClickRecord) {
            List<Point> points = ((SyncClickRecord) record).getPoints();
            if (points != null) {
                for (Point point : points) {
                    ClickRecord click = new ClickRecord();
                    click.setPoint(point);
                    addPreviewViewByRecord(click);
                }
            }
        }
    }

    @Override
    public final boolean isRunning() {
        return playing;
    }

    @Override
    public final void setListener(CompleteCallback callback) {
        // Replaces the listener without calling onStarted or onStopped.
        listener = callback;
    }
}

/*
 * Runs one playback session from the accessibility service. start takes a script, or builds a
 * default mode-6 script from saved settings, and registers it as ScriptManager's current script.
 * It then loads the script's records into a full-screen overlay and either starts
 * FloatWindowController for a delayed start or shows the overlay and float panel at once. dismiss
 * removes both and accepts a new start. The starting flag gates start and backs isRunning, while
 * overlayShown keeps the overlay from being added or removed twice.
 */
package app.play;

import android.view.Gravity;
import android.graphics.PixelFormat;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import androidx.core.widget.o_2;

import app.autoclicker.overlay.RecordController;
import app.autoclicker.overlay.RecordOverlayView;
import app.control.CompleteCallback;
import app.control.PlayController;
import app.floating.FloatWindowController;
import app.settings.ModeSettings;
import app.stats.StatUtils;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.script.StopConfig;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;

import java.util.Iterator;
import java.util.List;

public final class ScriptController implements PlayController {
    public final Context context;
    public final FloatPanel floatButton;
    /**
     * Session callback: start and dismiss send it onStarted and onStopped, and save tasks send it
     * onComplete.
     */
    public CompleteCallback listener;
    public RecordController recordController;
    /**
     * Created with the controller, so the same view is reused across every show and hide.
     */
    public RecordOverlayView recordOverlay = new RecordOverlayView(EasyClickApplication.instance.getAccessibilityService());
    /**
     * Set only after addView succeeds and cleared only after removal succeeds.
     */
    public boolean overlayShown;
    public EClickScript script;
    /**
     * Set by start and cleared only by dismiss.
     */
    public boolean starting;
    public ClickScriptRunner runner;
    /**
     * Cleared by each ScriptSaveCallback action; volatile so a write on one thread is seen by
     * others.
     */
    public volatile boolean stopRequested;
    /**
     * Guards stopPlayback against a nested call made while the runner is stopping.
     */
    public boolean stopping;

    public ScriptController(MyAccessibilityService service, int gameAccount) {
        this.context = service;
        this.floatButton = new FloatPanel(service, gameAccount);
        this.floatButton.setFloatButtonListener(new FloatControlListener(this, service));
    }

    @Override
    public final void stopPlayback() {
        // Returns at once when the panel is not in play state or a stop is already under way.
        if (!this.floatButton.getPlayState() || this.stopping) {
            return;
        }
        // Set before runner.stop so that a call re-entering during the stop returns early.
        this.stopping = true;
        if (this.runner != null) {
            this.runner.stop();
            this.floatButton.setPlayState(false);
            // With the runner cleared, a later stopPlayback while the play state is still set skips
            // the stop block.
            this.runner = null;
        }
        this.stopping = false;
    }

    @Override
    public final void dismiss() {
        // Removes the float panel, the overlay and any toast before clearing starting, so a later
        // start is accepted.
        this.floatButton.removeFromWindow();
        hideOverlay();
        ToastDialogManager.dismissToast();
        this.starting = false;
        if (this.listener != null) {
            this.listener.onStopped();
        }
    }

    @Override
    public final void start(EClickScript script, CompleteCallback listener, boolean startDelay) {
        // A second start is ignored until dismiss clears starting. isRunning reports this
        // flag.
        if (this.starting) {
            return;
        }
        this.starting = true;
        // A null script is replaced by a new mode-6 script whose timing and stop rules come from
        // ModeSettings(6); with three saved scripts, its name is "GO Script_3".
        if (script == null) {
            script = new EClickScript();
            script.setMode(6);
            script.setScriptId(StatUtils.randomUuidString());
            ModeSettings settings = new ModeSettings(6);
            settings.loadSettings();
            script.setName("GO Script_" + ScriptManager.getInstance().getScripts().size());
            script.setDelay(settings.clickDelay);
            script.setDelayUnit(settings.clickDelayUnit);
            script.setDuration(settings.swipeDuration);
            script.setDurationUnit(settings.swipeDurationUnit);
            script.setRoundDuration(settings.roundDuration);
            script.setRoundDurationUnit(settings.roundDurationUnit);
            StopConfig config = new StopConfig();
            config.setRounds(settings.stopRounds);
            config.setType(settings.stopType);
            config.setTime(settings.stopTime);
            script.setStopConfig(config);
        }
        this.script = script;
        ScriptManager.getInstance().setCurrentScript(this.script);
        this.listener = listener;
        // Records already in the script are copied into the overlay one by one; a null or empty
        // list adds nothing.
        if (this.script.getRecordList() != null && !this.script.getRecordList().isEmpty()) {
            List<Record> recorded = this.script.getRecordList();
            if (this.recordOverlay == null) {
                showOverlay();
            }
            if (this.recordOverlay != null) {
                Iterator<Record> it = recorded.iterator();
                while (it.hasNext()) {
                    this.recordOverlay.addRecord(it.next());
                }
            }
        }
        // With startDelay the overlay and panel are not shown here; FloatWindowController is
        // started with a PlayerCallback for this controller instead.
        if (startDelay) {
            new FloatWindowController(this.context, this.script).start(new PlayerCallback(this));
        } else {
            showOverlay();
            this.floatButton.addToWindow();
        }
        // onStarted goes to the listener passed in, which is also the one now stored in the field.
        if (listener != null) {
            listener.onStarted();
        }
    }

    /**
     * Copies the script's delay and delay unit onto its last record; does nothing when the list is
     * null or empty.
     */
    public final void updateLastRecord() {
        Record lastRecord;
        if (this.script.getRecordList() != null && this.script.getRecordList().size() > 0) {
            lastRecord = this.script.getRecordList().get(this.script.getRecordList().size() - 1);
            lastRecord.setDelay(this.script.getDelay());
            lastRecord.setDelayUnit(this.script.getDelayUnit());
        }
    }

    public final void showOverlay() {
        if (overlayShown) {
            return;
        }
        WindowManager manager = (WindowManager) EasyClickApplication.instance.getAccessibilityService().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.RGBA_8888;
        params.x = 0;
        params.y = 0;
        // The extra layout call is made only on API 28 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            o_2.extendIntoCutout(params);
        }
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        // Not touchable and not focusable, so touches and key input reach the apps beneath while
        // the overlay only draws.
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        try {
            manager.addView(this.recordOverlay, params);
            this.overlayShown = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void hideOverlay() {
        if (!overlayShown) {
            return;
        }
        try {
            ((WindowManager) EasyClickApplication.instance.getAccessibilityService().getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(this.recordOverlay);
            this.overlayShown = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final boolean isRunning() {
        // Reports the start gate rather than whether a runner is active: it stays true after
        // playback stops, until dismiss.
        return starting;
    }

    @Override
    public final void setListener(CompleteCallback listener) {
        this.listener = listener;
    }

    /**
     * Re-adds the float panel to the window; each save-dialog choice ends with this.
     */
    public final void refreshFloat() {
        this.floatButton.addToWindow();
    }
}

package app.overlay;

import android.view.Gravity;
import android.graphics.PixelFormat;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import app.autoclicker.overlay.RecordOverlayView;
import app.floating.FloatWindowController;
import app.control.CompleteCallback;
import app.control.PlayController;
import app.settings.ModeSettings;
import app.stats.StatUtils;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.script.StopConfig;

import java.util.List;

/**
 * Runs a script with a full-screen record overlay and a floating menu. start is ignored while
 * running; dismiss clears running so start can be called again.
 */
public final class FloatScriptController implements PlayController {
    public final Context context;
    public final RecordOverlayView recordBuffer;
    public EClickScript pendingScript;
    public boolean overlayAdded = false;
    public boolean stopping;
    public ScriptPlayer player;
    public boolean running;
    public MenuFragment floatView;
    public EClickScript currentScript;
    public CompleteCallback listener;

    public FloatScriptController(MyAccessibilityService service, int initialMode) {
        this.recordBuffer = new RecordOverlayView(EasyClickApplication.instance.getAccessibilityService());
        this.context = service;
        this.floatView = new MenuFragment(service, initialMode);
        floatView.setFloatButtonListener(new FloatMenuClickListener(this, service));
    }

    @Override
    public final void stopPlayback() {
        // If a nested call reaches stopPlayback() while player.stop() is running, it returns here
        // at once.
        if (stopping) {
            return;
        }
        stopping = true;
        ScriptPlayer controller = player;
        // With no player, stop changes nothing.
        if (controller != null) {
            controller.stop();
            // Cleared so a second stop does not stop the same player again.
            player = null;
            floatView.setPlayState(false);
            RecordOverlayView overlay = recordBuffer;
            if (overlay != null) {
                overlay.stopPlayback();
            }
        }
        stopping = false;
    }

    @Override
    public final void dismiss() {
        MenuFragment view = floatView;
        if (view != null) {
            view.removeFromWindow();
            // floatView is null after dismiss, so anything that reads it must run first.
            floatView = null;
        }
        removeOverlay();
        running = false;
        // onStop is delivered once, then the listener is dropped.
        if (listener != null) {
            listener.onStopped();
            listener = null;
        }
    }

    @Override
    public final void start(EClickScript script, CompleteCallback callback, boolean floatEnabled) {
        if (running) {
            return;
        }
        running = true;
        EClickScript target = script;
        // With no script given, a new one is built from the saved settings for mode 7.
        if (target == null) {
            target = new EClickScript();
            target.setMode(7);
            String uuid = StatUtils.randomUuidString();
            target.setScriptId(uuid);
            ModeSettings settings = new ModeSettings(7);
            settings.loadSettings();

            // The suffix is the current script count; with 4 scripts the name is "GO Script_4".
            String name = "GO Script_" + ScriptManager.getInstance().getScripts().size();
            target.setName(name);

            target.setDelay(settings.clickDelay);
            target.setDelayUnit(settings.clickDelayUnit);
            target.setDuration(settings.swipeDuration);
            target.setDurationUnit(settings.swipeDurationUnit);
            target.setRoundDuration(settings.roundDuration);
            target.setRoundDurationUnit(settings.roundDurationUnit);

            StopConfig stopConfig = new StopConfig();
            stopConfig.setRounds(settings.stopRounds);
            stopConfig.setType(settings.stopType);
            stopConfig.setTime(settings.stopTime);
            target.setStopConfig(stopConfig);
        }
        pendingScript = target;
        // From here on, edits and saves use currentScript. ScriptManager is told it is the current
        // script.
        currentScript = ScriptManager.getInstance().copyNoAdd(pendingScript);
        ScriptManager.getInstance().setCurrentScript(currentScript);
        listener = callback;
        // Every record of every child is loaded into the overlay. Null or empty children and
        // record lists are skipped.
        if (currentScript.getChildren() != null && !currentScript.getChildren().isEmpty()) {
            for (EClickScript record : currentScript.getChildren()) {
                List<Record> recordsList = record.getRecordList();
                if (recordBuffer != null && recordsList != null) {
                    for (Record r : recordsList) {
                        recordBuffer.addRecord(r);
                    }
                }
            }
        }
        // With floatEnabled, display is handed to FloatWindowController. Its PlayControlListener
        // adds the overlay and menu when playback stops. Otherwise they are added now.
        if (floatEnabled) {
            FloatWindowController controller = new FloatWindowController(context, currentScript);
            controller.start(new PlayControlListener(this));
        } else {
            addOverlay();
            floatView.addToWindow();
        }
        // The listener hears onStart only after the overlay or floating window is set up.
        if (listener != null) {
            listener.onStarted();
        }
    }

    /**
     * Copies the script-wide delay and unit onto the last record of each child. For example, a 500
     * ms script delay replaces only each child's final record delay. Children with no records are
     * left alone.
     */
    public final void syncDelays() {
        for (EClickScript child : currentScript.getChildren()) {
            if (child.getRecordList() != null && !child.getRecordList().isEmpty()) {
                Record majorRecord = child.getRecordList().get(child.getRecordList().size() - 1);
                majorRecord.setDelay(currentScript.getDelay());
                majorRecord.setDelayUnit(currentScript.getDelayUnit());
            }
        }
    }

    public final void addOverlay() {
        // Repeated calls do nothing once the view is added.
        if (overlayAdded) {
            return;
        }
        WindowManager wm = (WindowManager) EasyClickApplication.instance.getAccessibilityService().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.RGBA_8888;
        params.x = 0;
        params.y = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            androidx.core.widget.o_2.extendIntoCutout(params);
        }
        // The overlay covers the whole screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // A failed add is printed and swallowed. overlayAdded stays false, so a later call
        // retries.
        try {
            wm.addView(recordBuffer, params);
            overlayAdded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void removeOverlay() {
        // Without this check, removing a view that was never added would throw.
        if (!overlayAdded) {
            return;
        }
        try {
            WindowManager wm = (WindowManager) EasyClickApplication.instance.getAccessibilityService().getSystemService(Context.WINDOW_SERVICE);
            wm.removeViewImmediate(recordBuffer);
            overlayAdded = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean isRunning() {
        return running;
    }

    @Override
    public final void setListener(CompleteCallback listener) {
        this.listener = listener;
    }
}

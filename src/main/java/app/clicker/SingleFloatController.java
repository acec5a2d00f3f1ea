/*
 * Runs a single-target click session. start builds or copies a script, creates one draggable point
 * view with the script's only record (when exactly one exists), and shows the panel or a window
 * recorder. savePreview writes the view's record back as the script's sole record, copying the
 * script delay onto the record and onto the round duration. stopPlayback stops the runner and uses
 * the stopping flag to ignore repeat calls. dismiss removes the panel and point view and reports
 * onStopped.
 */
package app.clicker;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.ViewManager;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.script.StopConfig;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovableTextView;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;
import com.fast.ax.autoclicker.automatictap.util.BitmapUtil;
import com.fast.ax.autoclicker.automatictap.util.DebouncedClick;
import app.control.CompleteCallback;
import app.control.PlayController;
import app.floating.FloatWindowController;
import app.play.ClickScriptRunner;
import app.overlay.DialogClickListener;
import app.settings.ModeSettings;
import app.stats.StatUtils;

import java.util.ArrayList;

public final class SingleFloatController implements PlayController {
    public final Context context;
    public final SingleClickFloatView panel;
    public ClickScriptRunner player;
    public MovableTextView floatView;
    public volatile boolean busy;
    public EClickScript currentScript;
    public CompleteCallback callback;
    public EClickScript originalScript;
    public FloatWindowController recorder;
    public boolean running;
    /**
     * Guards stopPlayback against repeat calls. It is cleared at once when there is no player;
     * this class does not clear it after the delayed post.
     */
    public boolean stopping;

    public SingleFloatController(MyAccessibilityService myAccessibilityService, int i) {
        this.context = myAccessibilityService;
        this.panel = new SingleClickFloatView(myAccessibilityService, i);
        // Panel buttons are routed to a FloatClickHandler bound to this controller.
        this.panel.setFloatButtonListener(new FloatClickHandler(this, myAccessibilityService));
    }

    /**
     * Does nothing until start has created the point view.
     */
    public final void savePreview() {
        if (floatView != null) {
            Record preview = floatView.getPreview();
            ArrayList arrayList = new ArrayList();
            EClickScript eClickScript = currentScript;
            // The round duration and its unit are copied from the click delay; for example, a 500
            // ms delay makes each round 500 ms, and the record gets the same delay.
            eClickScript.setRoundDuration(eClickScript.getDelay());
            EClickScript eClickScript2 = currentScript;
            eClickScript2.setRoundDurationUnit(eClickScript2.getDelayUnit());
            preview.setDelayUnit(currentScript.getDelayUnit());
            preview.setDelay(currentScript.getDelay());
            // The script ends with exactly this one record, replacing any earlier list, and
            // becomes the manager's current script.
            arrayList.add(preview);

            EClickScript eClickScript3 = this.currentScript;
            eClickScript3.setRecordList(arrayList);
            ScriptManager.getInstance().setCurrentScript(this.currentScript);
        }
    }

    @Override
    public final void stopPlayback() {
        if (stopping) return;
        stopping = true;
        // With a player present, it is stopped and dropped, and a follow-up task is posted to the
        // application's handler after 50 ms.
        if (player != null) {
            player.stop();
            player = null;
            EasyClickApplication.instance.handler.postDelayed(new androidx.core.widget.e_2(this, 1), 50L);
        } else {
            stopping = false;
        }
    }

    @Override
    public final void dismiss() {
        if (this.panel != null) {
            this.panel.removeFromWindow();
        }
        // WindowManager.removeView throws if the view is not attached; the error is printed and
        // dismissal continues.
        try {
            ViewManager windowManager = EasyClickApplication.instance.getWindowManager();
            if (this.floatView != null) {
                windowManager.removeView(this.floatView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastDialogManager.dismissToast();
        // running is cleared so start can run again.
        running = false;
        if (this.callback != null) {
            this.callback.onStopped();
        }
    }

    @Override
    public final void start(EClickScript script, CompleteCallback cb, boolean fromController) {
        if (running) return;
        running = true;
        // When no script is given, a mode 1 script is built from saved ModeSettings; unlike the
        // long-press controller, no press duration is set.
        if (script == null) {
            script = new EClickScript();
            script.setMode(1);
            script.setScriptId(StatUtils.randomUuidString());
            ModeSettings g = new ModeSettings(1);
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

        // currentScript is the copyNoAdd result of the script and becomes the manager's current
        // script.
        originalScript = script;
        currentScript = ScriptManager.getInstance().copyNoAdd(originalScript);
        ScriptManager.getInstance().setCurrentScript(currentScript);

        callback = cb;
        Record preview = null;
        // A record is taken only when the list holds exactly one; with zero or several, the point
        // view gets a null preview.
        if (currentScript != null && currentScript.getRecordList() != null && currentScript.getRecordList().size() == 1) {
            preview = (Record) currentScript.getRecordList().get(0);
        }
        running = true;
        Context context = this.context;
        // The point view is created and shown on both paths, before the recorder or panel appears.
        floatView = (MovableTextView) LayoutInflater.from(context).inflate(R.layout.preview_point_view, null);
        floatView.setBackground(new BitmapDrawable(context.getResources(), BitmapUtil.getPointBitmap(context)));
        floatView.setPreview(preview);
        // Clicks go through DebouncedClick to a DialogClickListener created with this controller
        // and 2.
        DebouncedClick.setDebouncedClickListener(floatView, new DialogClickListener(this, 2));
        floatView.show();
        // With fromController set, a window recorder with an ActionCallback starts instead of
        // adding the panel.
        if (fromController) {
            recorder = new FloatWindowController(context, currentScript);
            recorder.start(new ActionCallback(this));
        } else {
            this.panel.addToWindow();
        }

        if (this.callback != null) {
            this.callback.onStarted();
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

}

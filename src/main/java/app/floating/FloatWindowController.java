package app.floating;

import android.content.Context;

import app.clicker.PlayProgress;
import app.overlay.PlaybackListener;
import app.overlay.ScriptPlayer;
import app.stats.StatUtils;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.bean.Record;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.ui.FloatButtonListener;

/**
 * Window player (game mode): the mode's own windows step aside and only the small
 * GameModeSwitchView stays on screen, at the place saved for the script, while the script plays.
 * A press on the switch stops the script at once and hands the screen back; so does the end of
 * the script. A merged script plays its children in order.
 */
public final class FloatWindowController implements FloatButtonListener, PlaybackListener {
    public final Context context;
    public final EClickScript script;
    public GameModeSwitchView switchView;
    public ScriptControllerCallback callback;
    public ScriptPlayer player;
    public boolean running;

    public FloatWindowController(Context context, EClickScript script) {
        this.context = context;
        this.script = script;
    }

    public final void start(ScriptControllerCallback callback) {
        this.callback = callback;
        if (callback != null) {
            callback.onStart();
        }
        switchView = new GameModeSwitchView(context);
        switchView.setAdsorb(true);
        switchView.setFloatButtonListener(this);
        switchView.addToWindow();
        running = true;
        // While playing, the switch fires on press, so stopping never waits for the release.
        switchView.setPlayState(true);
        StatUtils.recordModeUsage(script.getMode());
        player = new ScriptPlayer();
        player.listener = this;
        player.play(script);
    }

    public final void stop() {
        if (!running) {
            return;
        }
        running = false;
        if (player != null) {
            player.stop();
            player = null;
        }
        switchView.setPlayState(false);
        switchView.removeFromWindow();
        if (callback != null) {
            callback.onStop();
        }
    }

    @Override
    public void onFloatButtonClick(int index) {
        stop();
    }

    /**
     * The script reached its stop condition (on the player's thread).
     */
    @Override
    public void onScriptChanged(PlayProgress progress) {
        EasyClickApplication.instance.handler.post(new Runnable() {
            @Override
            public void run() {
                stop();
            }
        });
    }

    @Override
    public void onModeChanged(int round) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDelayChanged(int round) {
    }

    @Override
    public void onRecordAdded(Record record, int round, int index) {
    }

    @Override
    public void onRecordEdited(Record record, int round, int index) {
    }

    @Override
    public void onPlaybackRefresh() {
    }

    @Override
    public void onPlaybackStopped() {
    }
}

package purchase;

import android.content.Intent;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;

import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;

import app.clicker.ControllerHost;
import app.clicker.FloatController;
import app.clicker.ScriptPlayer;
import app.clicker.SingleFloatController;
import app.control.CompleteCallback;
import app.control.PlayController;
import app.play.ScriptController;
import mode.ModeListener;

/**
 * The player: it starts a mode by creating the mode's controller on the accessibility service,
 * keeps it while its float is shown and tells the mode listener what the float does. One float at
 * a time.
 */
public final class PurchaseState {

    public static final PurchaseState instance = new PurchaseState();

    /**
     * The controller of the float shown now, or null.
     */
    public PlayController controller;

    public ModeListener listener;

    public int mode;

    /**
     * True while the float of a mode is shown.
     */
    public boolean isRunning() {
        PlayController current = controller;
        return current != null && current.isRunning();
    }

    /**
     * Plays mode without the game button. While the accessibility service is not connected,
     * launcher opens its settings instead; the caller starts again from the result.
     */
    public void start(int mode, EClickScript script, ActivityResultLauncher<Intent> launcher) {
        if (MyAccessibilityService.instance == null) {
            if (launcher != null) {
                launcher.launch(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            }
            return;
        }
        play(mode, script, null);
    }

    public void play(int mode, EClickScript script, ModeListener listener) {
        playWithGameMode(mode, script, listener, 0, false);
    }

    /**
     * Shows the float of mode for script (null: a new script from the mode's settings) and opens
     * the script's app when it names one. With gameButton 1 the float offers the game-mode window;
     * gameMode starts in it at once.
     */
    public void playWithGameMode(int mode, EClickScript script, ModeListener listener, int gameButton, boolean gameMode) {
        MyAccessibilityService service = MyAccessibilityService.instance;
        if (service == null || isRunning()) {
            return;
        }
        this.mode = mode;
        this.listener = listener;
        PlayController created = create(service, mode, gameButton);
        controller = created;
        created.start(script, new ControllerCallback(created), gameMode);
        // A script that names an app opens that app, as a new task, under the float.
        Intent app = script == null || script.getPackageName() == null ? null
                : service.getPackageManager().getLaunchIntentForPackage(script.getPackageName());
        if (app != null) {
            service.startActivity(app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * The controller of each mode: 1 single point, 2 combined points, 3 sync click, 4 long press,
     * 5 edge, 6 record, 7 multiple scripts. gameButton 1 shows the game-mode button on the float.
     */
    public static PlayController create(MyAccessibilityService service, int mode, int gameButton) {
        switch (mode) {
            case 2:
                return new ControllerHost(service, gameButton);
            case 3:
                return new ScriptPlayer(service, gameButton);
            case 4:
                return new app.clicker.FloatScriptController(service, gameButton);
            case 5:
                return new FloatController(service, gameButton);
            case 6:
                return new ScriptController(service, gameButton);
            case 7:
                return new app.overlay.FloatScriptController(service, gameButton);
            default:
                return new SingleFloatController(service, gameButton);
        }
    }

    /**
     * Stops the playing script and closes the float.
     */
    public void stop() {
        PlayController current = controller;
        if (current != null) {
            current.stopPlayback();
            current.dismiss();
        }
        controller = null;
    }

    /**
     * Forgets a controller whose float is closed. When the service went away with the float shown,
     * the listener hears onStopped.
     */
    public void refresh() {
        PlayController current = controller;
        if (current == null) {
            return;
        }
        if (MyAccessibilityService.instance == null) {
            controller = null;
            if (current.isRunning() && listener != null) {
                listener.onStopped();
            }
        } else if (!current.isRunning()) {
            controller = null;
        }
    }

    public void setListener(ModeListener listener) {
        this.listener = listener;
    }

    /**
     * Passes what one controller reports on to the mode listener.
     */
    private final class ControllerCallback implements CompleteCallback {
        private final PlayController owner;

        ControllerCallback(PlayController owner) {
            this.owner = owner;
        }

        @Override
        public void onStarted() {
            ModeListener current = listener;
            if (current != null) {
                current.onStarted();
            }
        }

        @Override
        public void onStopped() {
            if (controller == owner) {
                controller = null;
            }
            ModeListener current = listener;
            if (current != null) {
                current.onStopped();
            }
        }

        @Override
        public void onComplete() {
            ModeListener current = listener;
            if (current != null) {
                current.onFinished();
            }
        }
    }
}

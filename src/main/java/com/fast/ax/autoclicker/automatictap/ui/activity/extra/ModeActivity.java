/*
 * Shows the tutorial for one click mode (1 to 7), builds new scripts from that mode's stored
 * settings, and keeps the start button matched to whether PurchaseState reports a script as
 * running. initView reads the "mode" extra, inflates the matching tutorial and sets up a pulse
 * animation on the start button's background layer. ModeStateListener is handed to PurchaseState
 * only while a script runs: initView and onStart attach it, and onStop detaches it. onResume loads
 * app data if it is not loaded yet and may post a rating prompt. The four result launchers are
 * registered in the constructor because AndroidX only accepts registration before the activity
 * reaches STARTED.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.settings.ModeSettings;
import app.settings.SettingsStore;
import app.stats.StatUtils;
import common.VersionFlags;
import purchase.PurchaseState;
import utils.DateUtils;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.script.StopConfig;
import com.fast.ax.autoclicker.automatictap.ui.activity.BaseActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.PermissionChecker;
import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupTaskStarter;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;

public class ModeActivity extends BaseActivity {

    public TextView startButton;
    /**
     * Set from PurchaseState.isRunning() in each onStart and written nowhere else in this class.
     */
    public boolean running;
    public ValueAnimator pulseAnimator;
    /**
     * Always 1 to 7 after initView, because a missing extra (0) becomes 1; it picks the tutorial,
     * the texts and the mode of each built script.
     */
    public int mode;
    /**
     * Created once in initView; PurchaseState holds it only while a script runs and this activity
     * is visible.
     */
    public ModeStateListener stateListener;
    /**
     * Stays true only after a rating prompt has been posted, so later resumes of this instance
     * skip the whole check; a failed final check resets it.
     */
    public boolean praiseChecked;

    public final ActivityResultLauncher selectAppLauncher;
    public final ActivityResultLauncher mergeSelectAppLauncher;
    public final ActivityResultLauncher settingsResultLauncher;
    public final ActivityResultLauncher scriptMergeLauncher;

    /**
     * The launchers must be fields set here: registering them later, after the activity has
     * started, throws.
     */
    public ModeActivity() {
        super();
        // Register the activity result launchers
        // SelectAppActivity (modes 1 to 6): a new script in the picked app.
        this.selectAppLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ModeScriptPermissionResultListener(this));
        // ScriptMergeActivity after an app was picked (mode 7): the merged script in that app.
        this.scriptMergeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ModeActivityResultListener(this));
        // SelectAppActivity (mode 7): ScriptMergeActivity next.
        this.mergeSelectAppLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ModeActivityMergeResultCallback(this));
        // ScriptMergeActivity without an app (mode 7): the merged script.
        this.settingsResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ModeActivityPermissionCallback(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_mode_with_tutorials;
    }

    @Override
    public final void initView() {
        mode = getIntent().getIntExtra("mode", 0);
        // getIntExtra returns the default 0 when the caller sent no mode; the screen then acts as
        // mode 1 and reports an "unknown_mode" event.
        if (mode == 0) {
            mode = 1;
            AnalyticsHelper.trackException("unknown_mode");
        }
        setToolbarTitle(StatUtils.getModeTitleRes(mode));
        setNavigationBack(R.mipmap.v2_toolbar_back);

        LinearLayout tutorialContainer = findViewById(R.id.ll_tutorials_container);
        int tutorialsLayout;
        // Modes 2 to 7 each have their own layout; mode 1 and any other value use the single-mode
        // one. For example, mode 5 inflates the edge tutorial.
        switch (mode) {
            default:
                tutorialsLayout = R.layout.view_single_mode_tutorials;
                break;
            case 2:
                tutorialsLayout = R.layout.view_multi_mode_tutorials;
                break;
            case 3:
                tutorialsLayout = R.layout.view_sync_mode_tutorials;
                break;
            case 4:
                tutorialsLayout = R.layout.view_long_press_mode_tutorials;
                break;
            case 5:
                tutorialsLayout = R.layout.view_edge_mode_tutorials;
                break;
            case 6:
                tutorialsLayout = R.layout.view_record_mode_tutorials;
                break;
            case 7:
                tutorialsLayout = R.layout.view_multi_script_tutorials;
                break;
        }
        // Inflated with no parent, so addView below sets its layout params from the container.
        View tutorialBody = View.inflate(this, tutorialsLayout, null);
        tutorialBody.findViewById(R.id.tutorial_body)
                .setBackgroundResource(R.drawable.view_common_white_background);
        tutorialContainer.addView(tutorialBody);

        TextView modeDescText = findViewById(R.id.mode_start_tv_mode_desc);
        modeDescText.setText(StatUtils.getModeDescRes(mode));

        TextView tutorialsTitle = findViewById(R.id.mode_tutorials_title);
        tutorialsTitle.setText(StatUtils.getModeTitleRes(mode));

        startButton = findViewById(R.id.btn_mode_start);
        // The casts expect a LayerDrawable whose first layer is a GradientDrawable; any other
        // background throws ClassCastException here.
        LayerDrawable ld = (LayerDrawable) startButton.getBackground();
        IntEvaluator intEvaluator = new IntEvaluator();
        // Runs 0 to 1 in 1000 ms and then back, without end, so one in-and-out pulse takes 2
        // seconds. The listener gets the evaluator, the layer's current alpha as its base and the
        // layer to change.
        pulseAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        pulseAnimator.setDuration(1000L);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        final GradientDrawable pulseShape = (GradientDrawable) ld.getDrawable(0);
        pulseAnimator.addUpdateListener(new AlphaAnimatorUpdateListener(intEvaluator, pulseShape.getAlpha(), pulseShape));

        stateListener = new ModeStateListener(this);
        PurchaseState purchaseState = PurchaseState.instance;
        // Only a running script gets the listener; onStart does the same check again on each
        // return.
        if (purchaseState.isRunning()) {
            purchaseState.setListener(stateListener);
        }
        startButton.setOnClickListener(new ActionClickListener2(this, 3));
    }

    public final EClickScript buildScript() {
        return buildScript(mode);
    }

    /**
     * Each call makes a new script with a fresh random id. The name counts the saved scripts: with
     * 4 saved, it becomes "GO Script_4".
     */
    public static EClickScript buildScript(int mode) {
        ModeSettings modeSettings = new ModeSettings(mode);
        // loadSettings fills the fields read below, so it must run before any of them is copied.
        modeSettings.loadSettings();
        EClickScript script = new EClickScript();
        script.setMode(mode);
        script.setScriptId(StatUtils.randomUuidString());
        script.setName("GO Script_" + ScriptManager.getInstance().getScripts().size());
        script.setDelay(modeSettings.clickDelay);
        script.setDelayUnit(modeSettings.clickDelayUnit);
        script.setDuration(modeSettings.swipeDuration);
        script.setDurationUnit(modeSettings.swipeDurationUnit);
        script.setPressDuration(modeSettings.pressDuration);
        script.setPressDurationUnit(modeSettings.pressDurationUnit);
        script.setRoundDuration(modeSettings.roundDuration);
        script.setRoundDurationUnit(modeSettings.roundDurationUnit);
        // The anti-check switch takes the "random" setting.
        script.setAntiCheck(modeSettings.random);
        // The stop rule gets its own object: rounds, type and time come from the same mode
        // settings.
        StopConfig stopConfig = new StopConfig();
        stopConfig.setRounds(modeSettings.stopRounds);
        stopConfig.setType(modeSettings.stopType);
        stopConfig.setTime(modeSettings.stopTime);
        script.setStopConfig(stopConfig);
        return script;
    }

    public final void startScript(int pauseWhen, EClickScript script) {
        // The "settings.vip.game" flag picks the game-mode play, with the extra arguments 1 and
        // false; otherwise the plain play. pauseWhen is passed through unchanged in both cases.
        if (SettingsStore.getBoolean("settings.vip.game")) {
            PurchaseState.instance.playWithGameMode(pauseWhen, script, stateListener, 1, false);
        } else {
            PurchaseState.instance.play(pauseWhen, script, stateListener);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Class cls = VersionFlags.getActivityForRequest(requestCode);
            if (cls != null) {
                Intent intent = new Intent(this, cls);
                if (data != null) {
                    intent.putExtras(data);
                }
                // Integer.valueOf makes Java pick the Serializable overload of putExtra; the
                // bundle still holds an Integer under "jump".
                intent.putExtra("jump", Integer.valueOf(0));
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // App data is loaded at most once; while listsLoaded is false, each resume starts the load
        // again in a progress task.
        if (EasyClickApplication.instance != null && !EasyClickApplication.instance.listsLoaded) {
            PopupTaskStarter.startInProgressTask(this, new UiCallbackTask() {
                @Override
                public Object run() {
                    // Any exception while loading is printed and dropped; both paths return null,
                    // and afterRunOnUI does nothing with the result.
                    try {
                        EasyClickApplication.instance.initApplicationData();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return null;
                    }
                    return null;
                }

                @Override
                public void afterRunOnUI(Object result) {
                }
            });
        }

        if (!praiseChecked) {
            // Reads the service's praise flag and clears it at once. The prompt therefore needs
            // the flag to have been set again since the previous check.
            boolean accessibilityEnabled = false;
            if (EasyClickApplication.instance != null && EasyClickApplication.instance.getAccessibilityService() != null) {
                accessibilityEnabled = EasyClickApplication.instance.getAccessibilityService().praisePending;
                EasyClickApplication.instance.getAccessibilityService().praisePending = false;
            }
            final int praiseCount = SettingsStore.getIntWithDefault(0, "settings.praise-star.count");
            long praiseLaterTimestamp = SettingsStore.getPraiseStarLater();
            // Example: with the last "later" time yesterday at 10:00 and now today at 09:00, it is
            // another day and 23 hours have passed. A count below 3 passes, but a count of 3 or
            // more also needs 7 whole days and fails.
            long now = System.currentTimeMillis();
            // Ask for a rating only after enough days and hours have passed since the last prompt
            if (!DateUtils.isSameDay(now, praiseLaterTimestamp)
                    && (praiseCount < 3 || ((now - praiseLaterTimestamp) / 86400000L >= 7L))
                    && ((now - praiseLaterTimestamp) / 3600000L >= 4L)) {
                long feedbackTs = SettingsStore.getLong("feedbackTime");
                // A further gate: at least 5 whole days since the stored "feedbackTime".
                if ((System.currentTimeMillis() - feedbackTs) / 86400000L >= 5L) {
                    // Set before the final check so that a repeated resume cannot post a second
                    // prompt; the else branch clears it again.
                    praiseChecked = true;
                    int history = SettingsStore.getInt("settings.praise-star");
                    // The prompt needs the praise flag, no running script, at least one saved
                    // script and a stored "settings.praise-star" value below 5.
                    if (accessibilityEnabled && !PurchaseState.instance.isRunning() && ScriptManager.getInstance().getScripts().size() >= 1 && history < 5) {
                        // accessibilityEnabled is only true when instance was non-null above, so
                        // the handler is reached here only in that case. The prompt runs 300 ms
                        // later with the count read above.
                        EasyClickApplication.instance.handler.postDelayed(new ModePraiseRunnable(this, praiseCount), 300L);
                    } else {
                        praiseChecked = false;
                    }
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Both branches set the same look: a running script gets the stop background with the
        // pulse ended, otherwise the start background with the pulse running. The text is
        // text_create in all four cases. Only the accessibility-ready branch attaches the listener
        // again.
        if (!PermissionChecker.isAccessibilityReady()) {
            if (PurchaseState.instance.isRunning()) {
                running = true;
                startButton.setText(R.string.text_create);
                startButton.setBackgroundResource(R.drawable.button_mode_stop_background);
                pulseAnimator.end();
            } else {
                running = false;
                startButton.setText(R.string.text_create);
                startButton.setBackgroundResource(R.drawable.button_mode_start_background);
                pulseAnimator.start();
            }
        } else {
            PurchaseState purchaseState = PurchaseState.instance;
            if (purchaseState.isRunning()) {
                // Always set by initView, which runs before onStart; the check only guards the
                // call.
                if (stateListener != null) {
                    purchaseState.setListener(stateListener);
                }
            }
            if (purchaseState.isRunning()) {
                running = true;
                startButton.setText(R.string.text_create);
                startButton.setBackgroundResource(R.drawable.button_mode_stop_background);
                pulseAnimator.end();
            } else {
                running = false;
                startButton.setText(R.string.text_create);
                startButton.setBackgroundResource(R.drawable.button_mode_start_background);
                pulseAnimator.start();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The pulse ends and PurchaseState drops the listener while the screen is hidden; onStart
        // restores both.
        pulseAnimator.end();
        PurchaseState purchaseState = PurchaseState.instance;
        if (purchaseState.isRunning()) {
            purchaseState.setListener(null);
        }
    }

}

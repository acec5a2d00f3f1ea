package app.clicker;

import android.accessibilityservice.GestureDescription;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.FloatButtonListener;
import com.fast.ax.autoclicker.automatictap.ui.custom.MovableTextView;
import com.fast.ax.autoclicker.automatictap.ui.custom.PreviewCallback;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ScriptEditDialog;
import com.fast.ax.autoclicker.automatictap.ui.presenter.ToastDialogManager;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import com.fast.ax.autoclicker.automatictap.util.BitmapUtil;

import app.floating.FloatWindowController;
import app.play.ClickScriptRunner;
import app.stats.StatUtils;

/**
 * Button listener of the sync-click panel (SyncClickFloatView). Codes follow its id array: 0
 * play/stop, 1 add a target, 2 remove the last, 3 save, 4 close, 5 options, 6 hide/show, 7 fold,
 * 8 game mode. All targets are tapped at once, so they live in one SyncClickRecord.
 */
public final class ProgressStartRunnable implements FloatButtonListener {
    public final ScriptPlayer player;
    public final Context context;

    public ProgressStartRunnable(ScriptPlayer player, MyAccessibilityService context) {
        this.player = player;
        this.context = context;
    }

    @Override
    public void onFloatButtonClick(int button) {
        AnalyticsHelper.trackFloatPanel("mode_" + player.currentScript.getMode() + "_float_click_" + button,
                player.currentScript.getMode() + "");
        SyncClickFloatView panel = player.floatMenu;

        if (button == 0) {
            if (panel.getPlayState()) {
                player.stopPlayback();
            } else if (player.previewViews.isEmpty()) {
                androidx.datastore.preferences.protobuf.e_2.showToast(context, R.string.dialog_save_no_targets, context);
            } else {
                // The points on screen become the script's one SyncClickRecord before it plays;
                // the points stop taking touches while it plays.
                player.syncPointsToScript();
                panel.setPlayState(true);
                for (View view : player.previewViews) {
                    ((PreviewCallback) view).clearPreview();
                }
                player.runner = new ClickScriptRunner();
                player.runner.listener = new PlaybackListener(player);
                EClickScript script = ScriptManager.getInstance().getCurrentScript();
                StatUtils.recordModeUsage(script.getMode());
                player.runner.start(script);
            }
        }

        if (button == 1) {
            // One gesture holds at most getMaxStrokeCount() fingers, so that many points can be
            // tapped together.
            int max = GestureDescription.getMaxStrokeCount();
            if (player.previewViews.size() >= max) {
                ToastDialogManager.showToast(context, context.getString(R.string.tip_can_not_add_more_sync_target, max));
            } else {
                MovableTextView view = (MovableTextView) LayoutInflater.from(context).inflate(R.layout.preview_point_view, null);
                view.applyStyle(panel.pointStyle);
                view.setBackground(new BitmapDrawable(context.getResources(), BitmapUtil.getPointBitmap(context)));
                view.setHidden(panel.hidden);
                player.previewViews.add(view);
                view.setText("" + player.previewViews.size());
                view.show();
            }
        }

        if (button == 2) {
            if (!player.previewViews.isEmpty()) {
                View view = player.previewViews.remove(player.previewViews.size() - 1);
                ((PreviewCallback) view).dismiss();
            }
        }

        if (button == 3) {
            player.syncPointsToScript();
            if (player.previewViews.isEmpty()) {
                androidx.datastore.preferences.protobuf.e_2.showToast(context, R.string.dialog_save_no_targets, context);
            } else {
                new ScriptEditDialog(context, player.currentScript, new SaveScriptCallback2(player)).show();
            }
        }

        if (button == 4) {
            player.syncPointsToScript();
            // With no targets there is nothing to save, so the panel closes at once.
            if (player.previewViews.isEmpty()) {
                StatUtils.recordModeUsageTime(player.currentScript.getMode());
                player.exitWithCallback(new ServiceRefreshRunnable());
            } else {
                new CloseFloatDirectDialog(player, context).show();
            }
        }

        if (button == 5) {
            new ScriptConfigDialog(context, player.currentScript).show();
        }

        if (button == 6) {
            boolean hidden = !panel.hidden;
            panel.setHide(hidden);
            for (View view : player.previewViews) {
                ((PreviewCallback) view).setPreviewEnabled(hidden);
            }
        }

        if (button == 7) {
            panel.setFolded(!panel.folded);
        }

        if (button == 8) {
            player.syncPointsToScript();
            if (player.previewViews.isEmpty()) {
                androidx.datastore.preferences.protobuf.e_2.showToast(context, R.string.dialog_save_no_targets, context);
            } else {
                player.scriptLoader = new FloatWindowController(context, player.currentScript);
                player.scriptLoader.start(new RecordDialogCallback2(player));
            }
        }
    }
}

package app.clicker;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.settings.SettingsStore;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.ui.FloatPanelView;

/**
 * 模式2，多点模式
 * Float panel of multi-target mode. Button indexes, as ControllerHost reads them: 0 play, 1 add,
 * 2 remove, 3 save, 4 close, 5 hide, 6 fold, 7 game.
 */
public final class RecordPanelView extends FloatPanelView {

    /**
     * Root column or row of the panel; it gets the dark background when the dark setting is on.
     */
    public final LinearLayout container;

    public final ImageView playButton, addButton, removeButton, saveButton, closeButton, hideButton, foldButton, gameButton;

    public final int mode;
    public boolean folded = false, hidden;

    /**
     * As on the other panels, mode is the game flag: only 1 shows the game button.
     */
    public RecordPanelView(MyAccessibilityService service, int mode) {
        super(service,
                R.layout.float_multi_mode_layout,
                new int[]{R.id.mode2_play_container, R.id.mode2_add, R.id.mode2_remove, R.id.mode2_save, R.id.mode2_close, R.id.mode2_hide, R.id.mode2_fold, R.id.mode2_game});
        container = findViewById(R.id.float_multi_mode_ll);
        if (SettingsStore.getBoolean("settings.vip.dark")) {
            container.setBackgroundResource(R.drawable.v2_float_dark_bg);
        }
        this.mode = mode;

        playButton = findViewById(R.id.mode2_play);
        addButton = findViewById(R.id.mode2_add);
        removeButton = findViewById(R.id.mode2_remove);
        saveButton = findViewById(R.id.mode2_save);
        closeButton = findViewById(R.id.mode2_close);
        hideButton = findViewById(R.id.mode2_hide);
        foldButton = findViewById(R.id.mode2_fold);
        gameButton = findViewById(R.id.mode2_game);

        if (mode == 1) {
            gameButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setDirection(int direction) {
        container.setOrientation(direction);
        if (direction == LinearLayout.HORIZONTAL) {
            foldButton.setImageResource(folded ? R.drawable.selector_v2_float_icon_10_h : R.drawable.selector_v2_float_icon_9_h);
        } else {
            foldButton.setImageResource(folded ? R.drawable.selector_v2_float_icon_10 : R.drawable.selector_v2_float_icon_9);
        }
    }

    @Override
    public int getDirection() {
        return container.getOrientation();
    }

    /**
     * The running state is kept in the inherited firstClickEnabled, so play fires on press.
     */
    public boolean getPlayState() {
        return firstClickEnabled;
    }

    /**
     * While running, every button but play is disabled and play shows the stop icon.
     */
    public void setPlayState(boolean isRunning) {
        this.firstClickEnabled = isRunning;
        playButton.setImageResource(isRunning ? R.mipmap.v2_float_icon_12 : R.mipmap.v2_float_icon_1);
        addButton.setEnabled(!isRunning);
        removeButton.setEnabled(!isRunning);
        saveButton.setEnabled(!isRunning);
        closeButton.setEnabled(!isRunning);
        hideButton.setEnabled(!isRunning);
        foldButton.setEnabled(!isRunning);
        if (mode == 1) {
            gameButton.setEnabled(!isRunning);
        }
        // With the fold setting on, starting folds the panel and stopping unfolds it.
        if (SettingsStore.getBoolean("settings.vip.fold")) {
            setFolded(isRunning);
        }
    }

    /**
     * Folding hides every button except play and fold.
     */
    public final void setFolded(boolean b) {
        this.folded = b;
        int visibility = b ? GONE : VISIBLE;
        addButton.setVisibility(visibility);
        removeButton.setVisibility(visibility);
        saveButton.setVisibility(visibility);
        closeButton.setVisibility(visibility);
        hideButton.setVisibility(visibility);
        if (mode == 1) {
            gameButton.setVisibility(visibility);
        }
        if (isLandscape) {
            foldButton.setImageResource(b ? R.drawable.selector_v2_float_icon_10_h : R.drawable.selector_v2_float_icon_9_h);
        } else {
            foldButton.setImageResource(b ? R.drawable.selector_v2_float_icon_10 : R.drawable.selector_v2_float_icon_9);
        }
    }

    /**
     * Only records the flag and swaps the hide icon; the targets are switched by ControllerHost.
     */
    public void setHide(boolean hide) {
        hidden = hide;
        hideButton.setImageResource(hide ? R.drawable.selector_v2_float_icon_14 : R.drawable.selector_v2_float_icon_2);
    }
}

/*
 * Builds a floating panel for a long-press mode from its own layout and looks up its buttons. It
 * swaps the fold icon for horizontal or vertical layout and disables editing while a script plays.
 * When folded, it hides every button except play and fold. If the "settings.vip.fold" setting is
 * on, setPlayState also folds the panel on start and unfolds it on stop. The game button is shown
 * and toggled only when mode is 1.
 */
package app.clicker;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.settings.SettingsStore;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.ui.FloatPanelView;

/**
 * 模式4，长摁预期执行模式
 *
 */
public final class LongPressModeView extends FloatPanelView {

    public final ImageView playButton, saveButton, closeButton, configButton, removeButton, hideButton, foldButton, gameButton, addButton;
    public final LinearLayout container;

    public final int mode;
    /**
     * folded chooses the fold icon variant in setDirection. hidden stores the last setHide
     * argument and nothing here reads it.
     */
    public boolean folded = false, hidden;

    public LongPressModeView(MyAccessibilityService service, int mode) {
        // The superclass receives the play container id, not the play image id, together with the
        // ids of the other buttons.
        super(service,
                R.layout.float_long_press_mode_layout,
                new int[]{R.id.mode4_play_container, R.id.mode4_add, R.id.mode4_remove, R.id.mode4_save, R.id.mode4_close, R.id.mode4_config, R.id.mode4_hide, R.id.mode4_fold, R.id.mode4_game});
        this.mode = mode;
        container = findViewById(R.id.float_long_press_mode_ll);
        // The dark background is checked only once at construction, so a later change to the
        // setting does not affect an existing panel.
        if (SettingsStore.getBoolean("settings.vip.dark")) {
            container.setBackgroundResource(R.drawable.v2_float_dark_bg);
        }
        playButton = findViewById(R.id.mode4_play);
        saveButton = findViewById(R.id.mode4_save);
        closeButton = findViewById(R.id.mode4_close);
        configButton = findViewById(R.id.mode4_config);
        addButton = findViewById(R.id.mode4_add);
        removeButton = findViewById(R.id.mode4_remove);
        hideButton = findViewById(R.id.mode4_hide);
        foldButton = findViewById(R.id.mode4_fold);
        gameButton = findViewById(R.id.mode4_game);


        // In other modes the game button keeps whatever visibility the layout gives it.
        // setPlayState and setFolded touch it only in mode 1.
        if (mode == 1) {
            gameButton.setVisibility(VISIBLE);
        }

    }

    @Override
    public void setDirection(int direction) {
        // direction must be LinearLayout.HORIZONTAL or VERTICAL, since it is passed directly as
        // the container orientation.
        container.setOrientation(direction);
        // The _h drawables are for the horizontal layout. 10 marks the folded state and 9 the
        // expanded state.
        if (direction == LinearLayout.HORIZONTAL) {
            if (folded) {
                foldButton.setImageResource(R.drawable.selector_v2_float_icon_10_h);
            } else {
                foldButton.setImageResource(R.drawable.selector_v2_float_icon_9_h);
            }
        } else {
            if (folded) {
                foldButton.setImageResource(R.drawable.selector_v2_float_icon_10);
            } else {
                foldButton.setImageResource(R.drawable.selector_v2_float_icon_9);
            }

        }
    }

    @Override
    public int getDirection() {
        return container.getOrientation();
    }


    /**
     * The state is shared through the inherited firstClickEnabled field.
     */
    public boolean getPlayState() {
        return firstClickEnabled;
    }

    public void setPlayState(boolean isRunning) {
        this.firstClickEnabled = isRunning;
        // During a run, every button but play is disabled, so the user can only stop playback and
        // cannot save, close, configure, add, remove, fold or hide.
        if (isRunning) {
            playButton.setImageResource(R.mipmap.v2_float_icon_12);
            saveButton.setEnabled(false);
            closeButton.setEnabled(false);
            configButton.setEnabled(false);
            addButton.setEnabled(false);
            removeButton.setEnabled(false);
            foldButton.setEnabled(false);
            hideButton.setEnabled(false);
            if (mode == 1) {
                gameButton.setEnabled(false);
            }
        } else {
            playButton.setImageResource(R.mipmap.v2_float_icon_1);
            saveButton.setEnabled(true);
            closeButton.setEnabled(true);
            configButton.setEnabled(true);
            addButton.setEnabled(true);
            removeButton.setEnabled(true);
            foldButton.setEnabled(true);
            hideButton.setEnabled(true);
            if (mode == 1) {
                gameButton.setEnabled(true);
            }
        }
        // With the fold setting on, starting playback folds the panel and stopping unfolds it,
        // replacing any manual fold state.
        if (SettingsStore.getBoolean("settings.vip.fold")) {
            setFolded(isRunning);
        }
    }

    public final void setFolded(boolean b) {
        this.folded = b;
        if (b) {
            hideButton.setVisibility(GONE);
            saveButton.setVisibility(GONE);
            configButton.setVisibility(GONE);
            closeButton.setVisibility(GONE);
            hideButton.setVisibility(GONE);
            addButton.setVisibility(GONE);
            removeButton.setVisibility(GONE);
            if (mode == 1) {
                gameButton.setVisibility(GONE);
            }
            // The icon variant comes from the inherited isLandscape flag, not from the container's
            // current orientation.
            if (isLandscape) {
                foldButton.setImageResource(R.drawable.selector_v2_float_icon_10_h);
            } else {
                foldButton.setImageResource(R.drawable.selector_v2_float_icon_10);
            }
        } else {
            hideButton.setVisibility(VISIBLE);
            saveButton.setVisibility(VISIBLE);
            configButton.setVisibility(VISIBLE);
            closeButton.setVisibility(VISIBLE);
            hideButton.setVisibility(VISIBLE);
            addButton.setVisibility(VISIBLE);
            removeButton.setVisibility(VISIBLE);
            if (mode == 1) {
                gameButton.setVisibility(VISIBLE);
            }
            if (isLandscape) {
                foldButton.setImageResource(R.drawable.selector_v2_float_icon_9_h);
            } else {
                foldButton.setImageResource(R.drawable.selector_v2_float_icon_9);
            }
        }
    }

    /**
     * Only the stored flag and the hide button's icon are updated here.
     */
    public void setHide(boolean hide) {
        hidden = hide;
        if (hide) {
            hideButton.setImageResource(R.drawable.selector_v2_float_icon_14);
        } else {
            hideButton.setImageResource(R.drawable.selector_v2_float_icon_2);
        }
    }

}

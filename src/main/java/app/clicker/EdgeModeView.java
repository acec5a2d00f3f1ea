/*
 * Builds a floating control panel from one layout and looks up its action buttons. It swaps the
 * fold icon between horizontal and vertical variants and disables the editing buttons while a
 * script plays. When folded, it hides every button except play and fold. When the
 * "settings.vip.fold" setting is on, setPlayState drives setFolded, so starting playback folds the
 * panel and stopping it unfolds it. The game button is shown, enabled and folded only when mode is
 * 1.
 */
package app.clicker;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.settings.SettingsStore;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.ui.FloatPanelView;

/**
 * 模式5，贴边模式
 *
 */
public final class EdgeModeView extends FloatPanelView {

    public final LinearLayout edgeContainer;

    public final ImageView playButton, saveButton, closeButton, configButton, addButton, removeButton, addSliceButton, hideButton, foldButton, gameButton;

    public final int mode;
    /**
     * folded is read by setDirection to choose between the folded and expanded fold icon. hidden
     * only records the last value passed to setHide.
     */
    public boolean folded = false, hidden;

    public EdgeModeView(MyAccessibilityService service, int mode) {
        // The id array passed to the superclass names the play container (not the play image
        // looked up below) and each action button.
        super(service,
                R.layout.float_edge_mode_layout,
                new int[]{R.id.mode5_play_container, R.id.mode5_add, R.id.mode5_add_slice, R.id.mode5_remove, R.id.mode5_save, R.id.mode5_close, R.id.mode5_config, R.id.mode5_hide, R.id.mode5_fold, R.id.mode5_game});
        edgeContainer = findViewById(R.id.float_edge_mode_ll);
        // The dark background is applied once at construction, so changing this setting later does
        // not restyle a panel that already exists.
        if (SettingsStore.getBoolean("settings.vip.dark")) {
            edgeContainer.setBackgroundResource(R.drawable.v2_float_dark_bg);
        }
        this.mode = mode;

        playButton = findViewById(R.id.mode5_play);
        saveButton = findViewById(R.id.mode5_save);
        closeButton = findViewById(R.id.mode5_close);
        configButton = findViewById(R.id.mode5_config);
        addButton = findViewById(R.id.mode5_add);
        addSliceButton = findViewById(R.id.mode5_add_slice);
        removeButton = findViewById(R.id.mode5_remove);
        hideButton = findViewById(R.id.mode5_hide);
        foldButton = findViewById(R.id.mode5_fold);
        gameButton = findViewById(R.id.mode5_game);

        // In any other mode the game button keeps the visibility given by the layout, because the
        // methods below touch it only when mode is 1.
        if (mode == 1) {
            gameButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setDirection(int direction) {
        // The value goes straight to LinearLayout.setOrientation, so it must be HORIZONTAL or
        // VERTICAL. Icons ending in _h are the horizontal variants, 10 is the folded icon and 9
        // the expanded one.
        edgeContainer.setOrientation(direction);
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
        return edgeContainer.getOrientation();
    }


    /**
     * The play state is kept in the inherited firstClickEnabled field rather than a field of this
     * class.
     */
    public boolean getPlayState() {
        return firstClickEnabled;
    }

    public void setPlayState(boolean isRunning) {
        this.firstClickEnabled = isRunning;
        // While running, every button except play is disabled, so the script cannot be saved,
        // edited, folded or closed mid-run. Play stays enabled so it can be pressed again.
        if (isRunning) {
            playButton.setImageResource(R.mipmap.v2_float_icon_12);
            saveButton.setEnabled(false);
            closeButton.setEnabled(false);
            configButton.setEnabled(false);
            addButton.setEnabled(false);
            addSliceButton.setEnabled(false);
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
            addSliceButton.setEnabled(true);
            removeButton.setEnabled(true);
            foldButton.setEnabled(true);
            hideButton.setEnabled(true);
            if (mode == 1) {
                gameButton.setEnabled(true);
            }
        }
        // With the setting on, setPlayState(true) folds the panel and setPlayState(false) unfolds
        // it, overriding any fold the user chose by hand.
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
            addSliceButton.setVisibility(GONE);
            removeButton.setVisibility(GONE);
            if (mode == 1) {
                gameButton.setVisibility(GONE);
            }
            // Here the icon variant follows the inherited isLandscape flag, while setDirection
            // chooses it from the orientation it is given.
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
            addSliceButton.setVisibility(VISIBLE);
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
     * Only the flag and the hide button's icon change; this method shows or hides no other view.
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

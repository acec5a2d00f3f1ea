/*
 * Floating control panel for sync-click mode, built from float_sync_click_mode_layout, with a play
 * button and add, remove, save, close, config, hide, fold and game buttons, plus the ShineStyle
 * used for target points. setPlayState switches the play icon and disables the other buttons while
 * playing, then re-enables them when stopped. When settings.vip.fold is true it also folds or
 * unfolds the panel with the play state. setFolded and setDirection both use the folded flag and
 * the container orientation to keep the fold icon consistent. The game button is involved only
 * when mode is 1, and showMenu places the panel through addToWindow.
 */
package app.clicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.ui.FloatPanelView;
import com.fast.ax.autoclicker.automatictap.ui.custom.ShineStyle;

import app.settings.SettingsStore;

public final class SyncClickFloatView extends FloatPanelView {
    /**
     * Root layout whose orientation is the panel direction; getDirection returns it and
     * setDirection sets it.
     */
    public final LinearLayout container;
    public final ImageView playButton;
    public final ImageView saveButton;
    public final ImageView closeButton;
    public final ImageView configButton;
    public final ImageView hideButton;
    public final ImageView foldButton;
    /**
     * The add and remove buttons, unlike the single-click panel, are also hidden on fold and
     * disabled during play.
     */
    public final ImageView addButton;
    public final ImageView removeButton;
    public final ImageView gameButton;
    /**
     * Read by setDirection to choose the folded (icon_10) or unfolded (icon_9) fold icon.
     */
    public boolean folded = false;
    /**
     * Value 1 is the only one that shows the game button and lets fold and play state change it.
     */
    public final int mode;
    /**
     * Written by setHide together with the hide-button icon.
     */
    public boolean hidden;
    /**
     * Style every sync-click target point takes (MovableTextView.applyStyle).
     */
    public final ShineStyle pointStyle;

    @Override
    public int getDirection() {
        return this.container.getOrientation();
    }

    /**
     * Folding hides every button except play and fold, including add and remove. The fold icon
     * follows the current orientation. Outside mode 1 the game
     * button keeps its current visibility.
     */
    public final void setFolded(boolean folded) {
        this.folded = folded;
        final ImageView gameButton = this.gameButton;
        final ImageView foldButton = this.foldButton;
        final int mode = this.mode;
        final ImageView removeButton = this.removeButton;
        final ImageView addButton = this.addButton;
        final ImageView configButton = this.configButton;
        final ImageView closeButton = this.closeButton;
        final ImageView saveButton = this.saveButton;
        final ImageView hideButton = this.hideButton;
        if (folded) {
            hideButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            configButton.setVisibility(View.GONE);
            hideButton.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);
            if (mode == 1) {
                gameButton.setVisibility(View.GONE);
            }
            // getDirection reads the container orientation, so after setDirection(0) a folded
            // panel shows selector_v2_float_icon_10_h.
            foldButton.setImageResource(getDirection() == 0 ? R.drawable.selector_v2_float_icon_10_h : R.drawable.selector_v2_float_icon_10);
        } else {
            hideButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            configButton.setVisibility(View.VISIBLE);
            hideButton.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
            removeButton.setVisibility(View.VISIBLE);
            if (mode == 1) {
                gameButton.setVisibility(View.VISIBLE);
            }
            foldButton.setImageResource(getDirection() == 0 ? R.drawable.selector_v2_float_icon_9_h : R.drawable.selector_v2_float_icon_9);
        }
    }

    /**
     * Direction 0 is LinearLayout.HORIZONTAL and takes the "_h" icons, otherwise the vertical
     * ones. setFolded picks its icon from the same sets.
     */
    @Override
    public void setDirection(int direction) {
        this.container.setOrientation(direction);
        ImageView ivToggleDirection = this.foldButton;
        if (direction == 0) {
            if (this.folded) {
                ivToggleDirection.setImageResource(R.drawable.selector_v2_float_icon_10_h);
            } else {
                ivToggleDirection.setImageResource(R.drawable.selector_v2_float_icon_9_h);
            }
        } else if (this.folded) {
            ivToggleDirection.setImageResource(R.drawable.selector_v2_float_icon_10);
        } else {
            ivToggleDirection.setImageResource(R.drawable.selector_v2_float_icon_9);
        }
    }

    public void setHide(boolean hidden) {
        this.hidden = hidden;
        ImageView imageView = this.hideButton;
        // Only the hide button's icon changes: icon_14 while hidden and icon_2 otherwise.
        if (hidden) {
            imageView.setImageResource(R.drawable.selector_v2_float_icon_14);
        } else {
            imageView.setImageResource(R.drawable.selector_v2_float_icon_2);
        }
    }

    public void setPlayState(boolean playState) {
        // firstClickEnabled is inherited from FloatPanelView and is returned by getPlayState.
        this.firstClickEnabled = playState;
        final View gameButton = this.gameButton;
        final int mode = this.mode;
        final View hideButton = this.hideButton;
        final View ivToggleDirection = this.foldButton;
        final View removeButton = this.removeButton;
        final View addButton = this.addButton;
        final View configButton = this.configButton;
        final View closeButton = this.closeButton;
        final View saveButton = this.saveButton;
        ImageView imageView = this.playButton;
        // While playing, every button except play is disabled, and in mode 1 the game button is
        // disabled as well.
        if (playState) {
            imageView.setImageResource(R.mipmap.v2_float_icon_12);
            saveButton.setEnabled(false);
            closeButton.setEnabled(false);
            configButton.setEnabled(false);
            addButton.setEnabled(false);
            removeButton.setEnabled(false);
            ivToggleDirection.setEnabled(false);
            hideButton.setEnabled(false);
            if (mode == 1) {
                gameButton.setEnabled(false);
            }
        } else {
            imageView.setImageResource(R.mipmap.v2_float_icon_1);
            saveButton.setEnabled(true);
            closeButton.setEnabled(true);
            configButton.setEnabled(true);
            addButton.setEnabled(true);
            removeButton.setEnabled(true);
            ivToggleDirection.setEnabled(true);
            hideButton.setEnabled(true);
            if (mode == 1) {
                gameButton.setEnabled(true);
            }
        }
        // With settings.vip.fold on, the panel folds when play starts and unfolds when it stops.
        // This runs after the enable changes, so the buttons shown again are already enabled.
        if (SettingsStore.getBoolean("settings.vip.fold")) {
            setFolded(playState);
        }
    }

    public boolean getPlayState() {
        return this.firstClickEnabled;
    }

    /**
     * Calls only the inherited addToWindow and changes no button state.
     */
    public void showMenu() {
        addToWindow();
    }

    public SyncClickFloatView(MyAccessibilityService context, int mode2) {
        // FloatPanelView receives the layout together with the ids of the play container and each
        // button.
        super(context, R.layout.float_sync_click_mode_layout, new int[]{R.id.mode3_play_container, R.id.mode3_add, R.id.mode3_remove, R.id.mode3_save, R.id.mode3_close, R.id.mode3_config, R.id.mode3_hide, R.id.mode3_fold, R.id.mode3_game});
        this.mode = mode2;
        // Created once per panel from the service context.
        this.pointStyle = new ShineStyle(context);
        this.container = (LinearLayout) findViewById(R.id.float_sync_click_mode_ll);
        // When settings.vip.dark is true the dark background replaces the layout's own.
        if (SettingsStore.getBoolean("settings.vip.dark")) {
            this.container.setBackgroundResource(R.drawable.v2_float_dark_bg);
        }
        this.playButton = (ImageView) findViewById(R.id.mode3_play);
        this.saveButton = (ImageView) findViewById(R.id.mode3_save);
        this.closeButton = (ImageView) findViewById(R.id.mode3_close);
        this.configButton = (ImageView) findViewById(R.id.mode3_config);
        this.addButton = (ImageView) findViewById(R.id.mode3_add);
        this.removeButton = (ImageView) findViewById(R.id.mode3_remove);
        this.hideButton = (ImageView) findViewById(R.id.mode3_hide);
        this.foldButton = (ImageView) findViewById(R.id.mode3_fold);
        this.gameButton = (ImageView) findViewById(R.id.mode3_game);
        // Only mode 1 makes the game button visible; in any other mode the layout's visibility
        // stays.
        if (mode2 == 1) {
            this.gameButton.setVisibility(View.VISIBLE);
        }
    }
}

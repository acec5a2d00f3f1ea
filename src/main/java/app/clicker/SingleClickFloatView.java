/*
 * Floating control panel for single-click mode, built from float_single_click_mode_layout, with a
 * play button and save, close, config, hide, fold and game buttons. setPlayState swaps the play
 * icon and disables the other buttons while playing, then re-enables them when stopped. When
 * settings.vip.fold is true it also folds the panel along with the play state. setFolded hides
 * everything but play and fold, setDirection sets the container orientation, and both choose the
 * fold icon from the folded flag. The game button is involved only when mode is 1.
 */
package app.clicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.ui.FloatPanelView;

import app.settings.SettingsStore;

public final class SingleClickFloatView extends FloatPanelView {
    /**
     * Root layout whose orientation is the panel direction; getDirection reads it back and
     * setDirection writes it.
     */
    public final LinearLayout container;
    /**
     * Only mode 1 shows the game button and includes it in the fold and enable changes.
     */
    public final int mode;
    public final ImageView playButton;
    public final ImageView saveButton;
    public final ImageView configButton;
    public final ImageView closeButton;

    public final ImageView gameButton;
    public final ImageView foldButton;
    public final ImageView hideButton;
    /**
     * Read by setDirection to choose between the folded icon (icon_10) and the unfolded one
     * (icon_9).
     */
    public boolean folded = false;
    /**
     * Written by setHide alongside the hide-button icon.
     */
    public boolean hidden;

    @Override
    public int getDirection() {
        return this.container.getOrientation();
    }

    public final void setFolded(boolean folded) {
        this.folded = folded;
        final ImageView gameButton = this.gameButton;
        final int mode = this.mode;
        final ImageView closeButton = this.closeButton;
        final ImageView configButton = this.configButton;
        final ImageView saveButton = this.saveButton;
        final ImageView foldButton = this.foldButton;
        final ImageView hideButton = this.hideButton;
        // The play and fold buttons are never touched, so they stay visible while folded.
        if (folded) {
            hideButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            configButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            hideButton.setVisibility(View.GONE);
            // Outside mode 1 the game button keeps whatever visibility it already has.
            if (mode == 1) {
                gameButton.setVisibility(View.GONE);
            }
            // Here the horizontal icon set is picked from the inherited isLandscape flag, while
            // setDirection picks it from the direction argument.
            if (this.isLandscape) {
                foldButton.setImageResource(R.drawable.selector_v2_float_icon_10_h);
            } else {
                foldButton.setImageResource(R.drawable.selector_v2_float_icon_10);
            }
        } else {
            hideButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
            configButton.setVisibility(View.VISIBLE);
            hideButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            if (mode == 1) {
                gameButton.setVisibility(View.VISIBLE);
            }
            if (this.isLandscape) {
                foldButton.setImageResource(R.drawable.selector_v2_float_icon_9_h);
            } else {
                foldButton.setImageResource(R.drawable.selector_v2_float_icon_9);
            }
        }
    }

    @Override
    public void setDirection(int direction) {
        this.container.setOrientation(direction);
        ImageView ivToggleDirection = this.foldButton;
        // Direction 0 is LinearLayout.HORIZONTAL and takes the _h icons. Folded shows icon_10 and
        // unfolded shows icon_9, so a folded horizontal panel gets selector_v2_float_icon_10_h.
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
        // Only the hide button's icon changes here: icon_14 while hidden and icon_2 otherwise.
        if (hidden) {
            imageView.setImageResource(R.drawable.selector_v2_float_icon_14);
        } else {
            imageView.setImageResource(R.drawable.selector_v2_float_icon_2);
        }
    }

    public void setPlayState(boolean enabled) {
        // firstClickEnabled is inherited from FloatPanelView and is the value getPlayState
        // returns.
        this.firstClickEnabled = enabled;
        final View gameButton = this.gameButton;
        final int mode = this.mode;
        final View hideButton = this.hideButton;
        final View ivToggleDirection = this.foldButton;
        final View configButton = this.configButton;
        final View closeButton = this.closeButton;
        final View saveButton = this.saveButton;
        ImageView imageView = this.playButton;
        // While playing, only the play button stays enabled; in mode 1 the game button is also
        // disabled.
        if (enabled) {
            imageView.setImageResource(R.mipmap.v2_float_icon_12);
            saveButton.setEnabled(false);
            closeButton.setEnabled(false);
            configButton.setEnabled(false);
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
            ivToggleDirection.setEnabled(true);
            hideButton.setEnabled(true);
            if (mode == 1) {
                gameButton.setEnabled(true);
            }
        }
        // With settings.vip.fold on, starting folds the panel and stopping unfolds it. setFolded
        // runs after the enable changes, so the buttons it shows again are already enabled.
        if (SettingsStore.getBoolean("settings.vip.fold")) {
            setFolded(enabled);
        }
    }

    public boolean getPlayState() {
        return this.firstClickEnabled;
    }

    public SingleClickFloatView(MyAccessibilityService context, int mode2) {
        // FloatPanelView receives the layout plus the ids of the play container and each button.
        super(context, R.layout.float_single_click_mode_layout, new int[]{R.id.mode1_play_container, R.id.mode1_save, R.id.mode1_close, R.id.mode1_config, R.id.mode1_hide, R.id.mode1_fold, R.id.mode1_game});
        this.mode = mode2;
        this.container = (LinearLayout) findViewById(R.id.float_single_click_mode_ll);
        // When settings.vip.dark is true the dark background replaces the layout's own.
        if (SettingsStore.getBoolean("settings.vip.dark")) {
            this.container.setBackgroundResource(R.drawable.v2_float_dark_bg);
        }
        this.playButton = (ImageView) findViewById(R.id.mode1_play);
        this.saveButton = (ImageView) findViewById(R.id.mode1_save);
        this.closeButton = (ImageView) findViewById(R.id.mode1_close);
        this.configButton = (ImageView) findViewById(R.id.mode1_config);
        this.hideButton = (ImageView) findViewById(R.id.mode1_hide);
        this.foldButton = (ImageView) findViewById(R.id.mode1_fold);
        this.gameButton = (ImageView) findViewById(R.id.mode1_game);
        // Only mode 1 makes the game button visible; otherwise the visibility set in the layout
        // stays.
        if (mode2 == 1) {
            this.gameButton.setVisibility(View.VISIBLE);
        }
    }
}

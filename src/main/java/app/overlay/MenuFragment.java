package app.overlay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.settings.SettingsStore;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.ui.FloatPanelView;

/**
 * Floating panel of mode 7 (merged scripts). Buttons by index: 0 play or stop, 1 hide, 2 save, 3
 * close, 4 config, 5 edit the merged scripts, 6 fold, 7 window player (shown only for mode 1, as
 * on the other panels). Playing disables the other buttons, and folding hides them.
 */
public final class MenuFragment extends FloatPanelView {

    public final ImageView playIcon;
    public final ImageView hideIcon;
    public final ImageView saveIcon;
    public final ImageView closeIcon;
    public final ImageView configIcon;
    public final ImageView editIcon;
    public final ImageView foldIcon;
    public final ImageView gameIcon;
    public final LinearLayout panel;

    public boolean folded = false;
    public boolean hidden;

    public final int mode;

    public MenuFragment(MyAccessibilityService context, int mode) {
        super(context, R.layout.float_merge_mode_layout, new int[] {
                R.id.merge_mode_play_container,
                R.id.merge_mode_hide,
                R.id.merge_mode_save,
                R.id.merge_mode_close,
                R.id.merge_mode_config,
                R.id.merge_mode_edit,
                R.id.merge_mode_fold,
                R.id.merge_mode_game
        });
        this.mode = mode;
        playIcon = findViewById(R.id.merge_mode_play);
        hideIcon = findViewById(R.id.merge_mode_hide);
        saveIcon = findViewById(R.id.merge_mode_save);
        closeIcon = findViewById(R.id.merge_mode_close);
        configIcon = findViewById(R.id.merge_mode_config);
        editIcon = findViewById(R.id.merge_mode_edit);
        foldIcon = findViewById(R.id.merge_mode_fold);
        gameIcon = findViewById(R.id.merge_mode_game);
        panel = findViewById(R.id.merge_mode_float_panel);
        if (SettingsStore.getBoolean("settings.vip.dark")) {
            panel.setBackgroundResource(R.drawable.v2_float_dark_bg);
        }
        if (mode == 1) {
            gameIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDirection(int direction) {
        panel.setOrientation(direction);
        setFoldIcon(direction == LinearLayout.HORIZONTAL);
    }

    @Override
    public int getDirection() {
        return panel.getOrientation();
    }

    /**
     * The play state lives in firstClickEnabled, so while playing a press on play stops at once.
     */
    public boolean getPlayState() {
        return firstClickEnabled;
    }

    public void setPlayState(boolean playing) {
        this.firstClickEnabled = playing;
        playIcon.setImageResource(playing ? R.mipmap.v2_float_icon_12 : R.mipmap.v2_float_icon_1);
        hideIcon.setEnabled(!playing);
        saveIcon.setEnabled(!playing);
        closeIcon.setEnabled(!playing);
        configIcon.setEnabled(!playing);
        editIcon.setEnabled(!playing);
        foldIcon.setEnabled(!playing);
        gameIcon.setEnabled(!playing);
        // With the fold setting on, the panel folds while playing and unfolds afterwards.
        if (SettingsStore.getBoolean("settings.vip.fold")) {
            setFolded(playing);
        }
    }

    /**
     * Folding hides everything except play and fold.
     */
    public final void setFolded(boolean folded) {
        this.folded = folded;
        int visibility = folded ? View.GONE : View.VISIBLE;
        hideIcon.setVisibility(visibility);
        saveIcon.setVisibility(visibility);
        closeIcon.setVisibility(visibility);
        configIcon.setVisibility(visibility);
        editIcon.setVisibility(visibility);
        if (mode == 1) {
            gameIcon.setVisibility(visibility);
        }
        setFoldIcon(panel.getOrientation() == LinearLayout.HORIZONTAL);
    }

    public final void setFoldIcon(boolean horizontal) {
        if (horizontal) {
            foldIcon.setImageResource(folded ? R.drawable.selector_v2_float_icon_10_h : R.drawable.selector_v2_float_icon_9_h);
        } else {
            foldIcon.setImageResource(folded ? R.drawable.selector_v2_float_icon_10 : R.drawable.selector_v2_float_icon_9);
        }
    }

    /**
     * Only swaps the icon; the caller hides the record markers.
     */
    public void setHide(boolean hide) {
        hidden = hide;
        hideIcon.setImageResource(hide ? R.drawable.selector_v2_float_icon_14 : R.drawable.selector_v2_float_icon_2);
    }
}

package app.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.settings.SettingsStore;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.ui.FloatPanelView;

/**
 * Floating control panel. Mode 1 adds the game button. Playing disables the other buttons, and
 * folding hides them.
 */
public final class FloatPanel extends FloatPanelView {

    public final ImageView playIcon;
    public final ImageView recordIcon;
    public final ImageView cancelIcon;
    public final ImageView configIcon;
    public final ImageView hideIcon;
    public final ImageView directionIcon;
    public final LinearLayout panel;
    public final ImageView gameIcon;

    public boolean playing = false;
    public boolean folded = false;
    public boolean hidden;

    public final int mode;

    public FloatPanel(MyAccessibilityService context, int mode) {
        super(context, R.layout.float_view, new int[] {
                R.id.mode6_play_container,
                R.id.hide,
                R.id.record,
                R.id.cancel,
                R.id.config,
                R.id.rec_mode_float_direction,
                R.id.rec_mode_game

        });
        this.mode = mode;
        // playIcon is looked up by R.id.play, not by the container id passed to the superclass.
        playIcon = findViewById(R.id.play);
        recordIcon = findViewById(R.id.record);
        cancelIcon = findViewById(R.id.cancel);
        configIcon = findViewById(R.id.config);
        hideIcon = findViewById(R.id.hide);
        directionIcon = findViewById(R.id.rec_mode_float_direction);
        panel = findViewById(R.id.rec_mode_float_panel);
        // Dark background only when this setting is on; otherwise the layout default stays.
        if (SettingsStore.getBoolean("settings.vip.dark")) {
            panel.setBackgroundResource(R.drawable.v2_float_dark_bg);
        }
        gameIcon = findViewById(R.id.rec_mode_game);
        // Every method here touches gameIcon only in mode 1, so in other modes it keeps its layout
        // state.
        if (mode == 1) {
            gameIcon.setVisibility(View.VISIBLE);
        }
        // The second line is hidden at build time; the null check allows layouts without it.
        View line2 = panel.findViewById(R.id.panel_line_2);
        if (line2 != null) {
            line2.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDirection(int direction) {
        panel.setOrientation(direction);
        LinearLayout line1 = panel.findViewById(R.id.panel_line_1);
        if (line1 != null) {
            // Any direction other than HORIZONTAL makes the inner lines vertical.
            line1.setOrientation(direction == LinearLayout.HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        }
        LinearLayout line2 = panel.findViewById(R.id.panel_line_2);
        if (line2 != null) {
            line2.setOrientation(direction == LinearLayout.HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        }
        // The icon depends on fold and orientation: 10 when folded, 9 when not, with the _h form
        // for horizontal.
        if (direction == LinearLayout.HORIZONTAL) {
            if (folded) {
                directionIcon.setImageResource(R.drawable.selector_v2_float_icon_10_h);
            } else {
                directionIcon.setImageResource(R.drawable.selector_v2_float_icon_9_h);
            }
        } else {
            if (folded) {
                directionIcon.setImageResource(R.drawable.selector_v2_float_icon_10);
            } else {
                directionIcon.setImageResource(R.drawable.selector_v2_float_icon_9);
            }
        }
    }

    @Override
    public int getDirection() {
        return panel.getOrientation();
    }

    public boolean getPlayState() {
        return playing;
    }

    public void setPlayState(boolean playing) {
        this.playing = playing;
        // While playing, every button except play is disabled and cannot be pressed until play
        // ends.
        if (playing) {
            playIcon.setImageResource(R.mipmap.v2_float_icon_12);
            recordIcon.setEnabled(false);
            cancelIcon.setEnabled(false);
            configIcon.setEnabled(false);
            directionIcon.setEnabled(false);
            hideIcon.setEnabled(false);
            if (mode == 1) {
                gameIcon.setEnabled(false);
            }
        } else {
            playIcon.setImageResource(R.mipmap.v2_float_icon_1);
            recordIcon.setEnabled(true);
            cancelIcon.setEnabled(true);
            configIcon.setEnabled(true);
            directionIcon.setEnabled(true);
            hideIcon.setEnabled(true);
            if (mode == 1) {
                gameIcon.setEnabled(true);
            }
        }
        // With the fold setting on, the panel folds while playing and unfolds afterwards.
        if (SettingsStore.getBoolean("settings.vip.fold")) {
            setFolded(playing);
        }
    }

    /**
     * Folding hides everything except play and direction. Here the icon follows isLandscape, while
     * setDirection uses the direction passed in.
     */
    public final void setFolded(boolean folded) {
        this.folded = folded;
        if (folded) {
            recordIcon.setVisibility(View.GONE);
            cancelIcon.setVisibility(View.GONE);
            configIcon.setVisibility(View.GONE);
            hideIcon.setVisibility(View.GONE);
            if (mode == 1) {
                gameIcon.setVisibility(View.GONE);
            }
            if (isLandscape) {
                directionIcon.setImageResource(R.drawable.selector_v2_float_icon_10_h);
            } else {
                directionIcon.setImageResource(R.drawable.selector_v2_float_icon_10);
            }
        } else {
            recordIcon.setVisibility(View.VISIBLE);
            cancelIcon.setVisibility(View.VISIBLE);
            configIcon.setVisibility(View.VISIBLE);
            hideIcon.setVisibility(View.VISIBLE);
            if (mode == 1) {
                gameIcon.setVisibility(View.VISIBLE);
            }
            if (isLandscape) {
                directionIcon.setImageResource(R.drawable.selector_v2_float_icon_9_h);
            } else {
                directionIcon.setImageResource(R.drawable.selector_v2_float_icon_9);
            }
        }
    }

    /**
     * Only swaps the icon; callers change what is actually shown.
     */
    public void setHide(boolean hide) {
        hidden = hide;
        if (hide) {
            hideIcon.setImageResource(R.drawable.selector_v2_float_icon_14);
        } else {
            hideIcon.setImageResource(R.drawable.selector_v2_float_icon_2);
        }
    }

}

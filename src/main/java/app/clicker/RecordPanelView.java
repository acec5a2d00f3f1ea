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
 * 2 save, 3 close, 4 hide, 5 game.
 */
public final class RecordPanelView extends FloatPanelView {

    /**
     * Root column or row of the panel; it gets the dark background when the dark setting is on.
     */
    public final LinearLayout container;

    public final ImageView playButton, addButton, saveButton, closeButton, hideButton, gameButton;

    public final int mode;
    public boolean hidden;

    /**
     * As on the other panels, mode is the game flag: only 1 shows the game button.
     */
    public RecordPanelView(MyAccessibilityService service, int mode) {
        super(service,
                R.layout.float_multi_mode_layout,
                new int[]{R.id.mode2_play_container, R.id.mode2_add, R.id.mode2_save, R.id.mode2_close, R.id.mode2_hide, R.id.mode2_game});
        container = findViewById(R.id.float_multi_mode_ll);
        if (SettingsStore.getBoolean("settings.vip.dark")) {
            container.setBackgroundResource(R.drawable.v2_float_dark_bg);
        }
        this.mode = mode;

        playButton = findViewById(R.id.mode2_play);
        addButton = findViewById(R.id.mode2_add);
        saveButton = findViewById(R.id.mode2_save);
        closeButton = findViewById(R.id.mode2_close);
        hideButton = findViewById(R.id.mode2_hide);
        gameButton = findViewById(R.id.mode2_game);

        if (mode == 1) {
            gameButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setDirection(int direction) {
        container.setOrientation(direction);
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
        saveButton.setEnabled(!isRunning);
        closeButton.setEnabled(!isRunning);
        hideButton.setEnabled(!isRunning);
        if (mode == 1) {
            gameButton.setEnabled(!isRunning);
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

/*
 * Fills a start dialog with the owning ModeActivity's mode title, description and icon, and gives
 * its five buttons listeners, each with its own action code.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.ImageView;
import android.widget.TextView;

import app.stats.StatUtils;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.presenter.StartModeDialog;

class ModeStartDialog extends StartModeDialog {
    public final ModeActivity activity;

    @Override
    public final void onCreate() {
        ((TextView) this.findViewById(R.id.tv_start_mode_mode_title)).setText(StatUtils.getModeTitleRes(this.activity.mode));
        ((TextView) this.findViewById(R.id.tv_start_mode_mode_desc)).setText(StatUtils.getModeDescRes(this.activity.mode));
        ((ImageView) this.findViewById(R.id.iv_home_button_1)).setImageResource(StatUtils.getModeIconRes(this.activity.mode));
        this.findViewById(R.id.iv_home_button_1_1).setOnClickListener(new DialogPopupClickListener(this, 2));
        this.findViewById(R.id.iv_home_button_1_2).setOnClickListener(new PopupActionClickListener(this, 0));
        this.findViewById(R.id.dialog_start_mode_close).setOnClickListener(new DialogActionClickListener(this, 2));
        this.findViewById(R.id.dialog_start_mode_start).setOnClickListener(new GenericClickListener(this, 1));
        this.findViewById(R.id.dialog_start_mode_start_from_app).setOnClickListener(new DialogActionClickListener3(this, 0));
    }

    /**
     * super gets the second argument, while the mode is read from the first; when a caller passes
     * the same activity twice, the two agree.
     */
    ModeStartDialog(ModeActivity owner, ModeActivity activity) {
        super(activity);
        this.activity = owner;
    }
}

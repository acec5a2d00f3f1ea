package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.stats.StatUtils;

/**
 * Mode dialog of the home tab for one mode: title, description and icon of the mode, and close,
 * tutorial, settings, start and start-from-app, each acting on this dialog's mode.
 */
public class HomeModeDialog extends CenterPopupView {
    public final HomeFragment fragment;
    public final int mode;

    public HomeModeDialog(HomeFragment fragment, Context context, int mode) {
        super(context);
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_start_mode;
    }

    @Override
    public void onCreate() {
        ((TextView) findViewById(R.id.tv_start_mode_mode_title)).setText(StatUtils.getModeTitleRes(mode));
        ((TextView) findViewById(R.id.tv_start_mode_mode_desc)).setText(StatUtils.getModeDescRes(mode));
        ((ImageView) findViewById(R.id.iv_home_button_1)).setImageResource(StatUtils.getModeIconRes(mode));
        findViewById(R.id.iv_home_button_1_1).setOnClickListener(new TutorialClickListener(this));
        findViewById(R.id.iv_home_button_1_2).setOnClickListener(new ModeSettingClickListener(this));
        findViewById(R.id.dialog_start_mode_close).setOnClickListener(new ModeDialogClickListener(mode, 0, this));
        findViewById(R.id.dialog_start_mode_start).setOnClickListener(new StartModeClickListener(this));
        findViewById(R.id.dialog_start_mode_start_from_app).setOnClickListener(new SelectAppClickListener(this));
    }
}

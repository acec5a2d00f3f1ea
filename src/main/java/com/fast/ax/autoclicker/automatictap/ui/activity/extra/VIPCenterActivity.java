/*
 * Subscription center screen that colours the status bar, sets up the toolbar and attaches click
 * listeners to the notifications, rules and play views.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.BaseActivity;

public class VIPCenterActivity extends BaseActivity {
    public TextView playButton;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sub_center;
    }

    @Override
    public final void initView() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.sub_background_dark_blue));
        // 1280 combines SYSTEM_UI_FLAG_LAYOUT_STABLE and SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, so
        // content is laid out behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(1280);
        setToolbarTitle(R.string.title_user_center);
        setNavigationBack(R.mipmap.v2_sub_center_icon_1);
        ((TextView) findViewById(R.id.tv_sub_notifications)).setOnClickListener(new DialogActionClickListener2(this, 6));
        this.playButton = (TextView) findViewById(R.id.tv_sub_play);
        ((TextView) findViewById(R.id.tv_sub_user_rule)).setOnClickListener(new DialogPopupClickListener(this, 4));
        // Each listener receives this activity and an integer argument; the play view is also kept
        // in a field.
        this.playButton.setOnClickListener(new PopupActionClickListener(this, 4));
    }
}

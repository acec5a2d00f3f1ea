/*
 * StandardDialog on the dialog_tip_settings_sync layout, opened from ModeSettingActivity. The
 * constructor sets the title to text_save_common_settings, sets the content resource to 0 and
 * stores the activity's ModeDialogClickListener2. onCreate writes the title, shows content only
 * for a non-zero resource, and gives each of the three buttons its own listener built from this
 * dialog and the stored click listener.
 */
package com.fast.ax.autoclicker.automatictap.ui.presenter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.ModeSettingActivity;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.ModeDialogClickListener2;

/**
 * Uses dialog_tip_settings_sync, which must still contain the dialog_standard_* ids that onCreate() looks
 * up.
 */
class SettingsSyncTipDialog extends StandardDialog {
    public final int titleResId;
    public final int contentResId;
    public final DialogInterface.OnClickListener clickListener;

    public SettingsSyncTipDialog(ModeSettingActivity activity, ModeDialogClickListener2 clickListener2) {
        super(activity);
        titleResId = R.string.text_save_common_settings;
        // Because content is always 0 from this constructor, the branch in onCreate never runs.
        // The content view therefore keeps the visibility its layout gives it.
        contentResId = 0;
        clickListener = clickListener2;
    }

    @Override
    public final int getImplLayoutId() {
        return R.layout.dialog_tip_settings_sync;
    }

    @Override
    public final void onCreate() {
        // 1. 设置文本
        TextView titleView = (TextView) findViewById(R.id.dialog_standard_title);
        titleView.setText(titleResId);
        TextView contentView = (TextView) findViewById(R.id.dialog_standard_content);
        if (contentResId != 0) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(contentResId);
        }
        // 2. 设置点击事件
        View buttonIgnore = findViewById(R.id.dialog_standard_close);
        // The close button maps to OkClickListener, cancel to ConfirmOkClickListener and confirm
        // to NegativeClickListener.
        buttonIgnore.setOnClickListener(new OkClickListener(this, clickListener));
        View buttonCancel = findViewById(R.id.dialog_standard_cancel);
        buttonCancel.setOnClickListener(new ConfirmOkClickListener(this, clickListener));
        View buttonConfirm = findViewById(R.id.dialog_standard_confirm);
        buttonConfirm.setOnClickListener(new NegativeClickListener(this, clickListener));
    }
}

/*
 * Start-mode dialog opened by ModeActivity.toggleMode. Its w() keeps the base setup from super.w()
 * and then wires three buttons: close to StartDialogCloseListener, start to
 * ModeDialogClickListener with code 0, and start-from-app to PopupClickListener with code 1.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.content.Context;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.ui.popup.StartModeDialog;

class ModeActivity$1 extends StartModeDialog {
    public static final int DEFAULT_DIALOG_MODE = 0;

    public final ModeActivity activity;

    public ModeActivity$1(ModeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void w() {
        super.w();
        // 关闭对话框
        findViewById(R.id.dialog_start_mode_close).setOnClickListener(new StartDialogCloseListener(this));
        // 开始
        findViewById(R.id.dialog_start_mode_start).setOnClickListener(new ModeDialogClickListener(this, 0));
        // 从App开始
        findViewById(R.id.dialog_start_mode_start_from_app).setOnClickListener(new PopupClickListener(this, 1));
    }
}

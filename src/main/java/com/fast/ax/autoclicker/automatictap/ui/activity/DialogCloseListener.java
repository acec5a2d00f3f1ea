package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.view.View;

// 关闭按钮的点击事件监听器
public final class DialogCloseListener implements View.OnClickListener {

	// 弹窗
	public final BackupActivity.NeedVipPopup dialog;

	/**
	 * Bound to one BackupActivity.NeedVipPopup dialog, and acts only on that dialog.
	 */
	public DialogCloseListener(BackupActivity.NeedVipPopup dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}

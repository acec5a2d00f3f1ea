/*
 * Decides whether the accessibility click service can be used and, if not, prompts the user.
 * isAccessibilityReady needs three things: the service flagged as running, the service registered
 * with the application, and the service enabled in system settings. checkAndRequest calls it and,
 * on false, shows a popup whose settings button is handled by PermissionSettingsListener.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.app.Activity;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.accessibility.MyAccessibilityService;
import com.fast.ax.autoclicker.automatictap.ui.presenter.QueryPermissionDialog;
import com.fast.ax.autoclicker.automatictap.util.AccessibilityUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import purchase.PurchaseState;

public final class PermissionChecker {

	// 检查无障碍服务是否可用，未通过时弹出设置窗口
	public static boolean checkAndRequest(final Activity activity) {
		// 先检查无障碍点击服务是否可用
		if (isAccessibilityReady()) return true;
		// Without an activity no popup can be shown, so the caller just gets false.
		if (activity == null) return false;
		BasePopupView dialog = new SettingsPrompt(activity);
		dialog.popupInfo = new PopupInfo();
		dialog.show();

		return false;
	}

	/** The permission request popup; "go to settings" opens the accessibility settings. */
	public static final class SettingsPrompt extends QueryPermissionDialog {
		public final Activity activity;

		public SettingsPrompt(Activity activity) {
			super(activity);
			this.activity = activity;
		}

		@Override
		public final void onCreate() {
			findViewById(R.id.request_permission_go_to_settings).setOnClickListener(
					new PermissionSettingsListener(this, activity));
		}
	}

	public static boolean isAccessibilityReady() {
		if (MyAccessibilityService.isRunning &&
				EasyClickApplication.instance.getAccessibilityService() != null &&
				AccessibilityUtil.isAccessibilityServiceEnabled(
						EasyClickApplication.instance)) {
			return true;
		}

		// Each failed check also refreshes the purchase state, a side effect callers of this query
		// should expect.
		PurchaseState.instance.refresh();
		return false;
	}
}

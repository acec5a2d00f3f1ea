/*
 * Handles two different button clicks, chosen by mode. With mode 0 it closes the VIP popup. It
 * then opens the subscription screen or, when billing can't offer products yet, shows a notice.
 * With any other mode it gathers the checked scripts of the merge screen and opens the merge
 * dialog on them, or warns when none is checked. Both fields are final, so one instance always
 * takes the same branch.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.widget.Toast;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.PurchaseManager;
import com.fast.ax.autoclicker.automatictap.ui.CommonDialogUtil;
import com.fast.ax.autoclicker.automatictap.ui.activity.extra.VIPSubActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;

import tree.ScriptItemWrapper;

// 开通会员弹窗和脚本合并按钮的点击事件监听器
public final class ActionClickListener implements View.OnClickListener {

    /**
     * The target type depends on mode: BackupActivity.NeedVipPopup for 0, ScriptMergeActivity for anything
     * else.
     */
    public final Object target;
    /**
     * Selects the branch in onClick: 0 for the VIP popup, any other value for the merge screen. A
     * target of the wrong type for its mode fails with ClassCastException.
     */
    public final int mode;

    public ActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                final BackupActivity.NeedVipPopup dialog = (BackupActivity.NeedVipPopup) target;
                dialog.dismiss();

                PurchaseManager billing = EasyClickApplication.instance.billing;
                Context context = dialog.activity;
                if (billing != null && billing.isBillingReady() && billing.hasSkuDetails()) {
                    context.startActivity(new Intent(dialog.getActivity(), VIPSubActivity.class));
                } else {
                    // If the client is ready but holds no product details yet, a new query is
                    // started so a later tap can succeed. The not-ready dialog is still shown this
                    // time.
                    if (billing != null && billing.isBillingReady()) {
                        // 重新查询订阅信息
                        billing.querySubscriptionDetails();
                    }
                    String toastString = context.getString(R.string.text_billing_client_not_ready);
                    CommonDialogUtil.showConfirmDialog(context, toastString);
                }
                return;
            }
            default: {
                ScriptMergeActivity activity = (ScriptMergeActivity) target;
                ArrayList<ScriptItemWrapper> checkedList = new ArrayList<>();
                // Group 0 is the "all" group, which holds the same wrapper objects as the mode
                // groups. A script checked under any group is therefore counted exactly once here.
                // Null entries are skipped.
                for (ScriptItemWrapper wrapper : activity.groupScripts.get(activity.groups.get(0))) {
                    if (wrapper != null && wrapper.checked) {
                        checkedList.add(wrapper);
                    }
                }
                if (checkedList.isEmpty()) {
                    String toastString = activity.getString(R.string.toast_must_need_at_least_one);
                    com.google.android.play.core.appupdate.d_2.showToast(activity, toastString, Toast.LENGTH_SHORT);
                } else {
                    // The activity is passed twice, as owner and as base context. For example, two
                    // checked scripts give a merge dialog over exactly those two.
                    BasePopupView mergeDialog = new ScriptMergeActivity$5(activity, activity, checkedList);
                    // A default PopupInfo is attached by hand because the popup is shown directly,
                    // not through the library's builder.
                    mergeDialog.popupInfo = new PopupInfo();
                    mergeDialog.show();
                }
                return;
            }
        }
    }
}

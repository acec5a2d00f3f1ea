/*
 * Handles the game-mode switch on the home screen. VIP users get settings.vip.game stored as true.
 * For other users the switch is reset, which calls this listener again with false, and then either
 * the subscription screen opens or a billing-not-ready dialog appears. Unchecking always stores
 * false.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.content.Intent;
import android.widget.CompoundButton;

import app.settings.SettingsStore;

import common.VersionFlags;

import com.fast.ax.autoclicker.automatictap.EasyClickApplication;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.bill.PurchaseManager;
import com.fast.ax.autoclicker.automatictap.ui.CommonDialogUtil;

public final class GameFeatureCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeFragment fragment;

    public GameFeatureCheckListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // 打开游戏模式，判断是不是VIP用户，不是的话，继续下一步
            if (VersionFlags.vip) {
                // 是VIP用户，直接使用该功能
                SettingsStore.putBoolean("settings.vip.game", true);
            } else {
                // 关闭该功能选项
                compoundButton.setChecked(false);
                // 判断billing是不是ready的，是的话，才可以打开订阅界面
                PurchaseManager billing = EasyClickApplication.instance.billing;
                // The subscription screen opens only when the billing object exists, reports ready
                // and already holds SKU details. If any of the three fails, the confirm dialog is
                // shown instead.
                if (billing != null && billing.isBillingReady() && billing.hasSkuDetails()) {
                    // billing准备好了，并且已经有该Sku列表数据，直接进入订阅界面
                    fragment.startActivity(new Intent(fragment.requireActivity(), VIPSubActivity.class));
                } else {
                    // When billing is ready but has no SKU details yet, a details query is started
                    // so that a later tap can reach the subscription screen. The not-ready dialog
                    // is still shown for this tap.
                    if (billing != null && billing.isBillingReady()) {
                        billing.querySubscriptionDetails();
                    }
                    // 不是，弹出提示，billing还未准备好
                    CommonDialogUtil.showConfirmDialog(fragment.requireContext(), fragment.getString(R.string.text_billing_client_not_ready));
                }
            }
        } else {
            SettingsStore.putBoolean("settings.vip.game", false);
        }
    }
}

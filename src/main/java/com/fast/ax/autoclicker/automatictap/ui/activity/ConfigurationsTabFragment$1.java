/*
 * Handles taps on the start, edit and more buttons of a script row in a configurations tab. Each
 * tap is tracked with its row position. It then stops early if PermissionChecker refuses, or if
 * PurchaseState reports a run in progress, which shows a toast. Otherwise the script is looked up
 * fresh from ScriptManager by the fragment's mode and the row position. The tapped view's id picks
 * the action: play the script with a listener that refreshes the list when it finishes, open a
 * rename dialog, or open a copy/delete menu anchored to the button.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.popup.DeleteConfirmDialog;
import com.fast.ax.autoclicker.automatictap.ui.popup.ModifyScriptNameDialog;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.AttachListPopupView;

import adapters.BaseListAdapter;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;
import purchase.PurchaseState;
import listeners.ItemChildClickListener;
import menus.MenuSelectListener;
import popupoptions.PopupOptions;
import toasts.ToastUtils;

public final class ConfigurationsTabFragment$1 implements ItemChildClickListener {
    /**
     * Its mode field selects which ScriptManager list the row positions index into.
     */
    public final ConfigurationsTabFragment fragment;

    public ConfigurationsTabFragment$1(ConfigurationsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseListAdapter<?, ?> adapter, View view, final int position) {
        // The position is part of the event name, so position 3 logs click_ctf_item_pos_3.
        AnalyticsHelper.trackClick("click_ctf_item_pos_" + position);

        // 检查权限，没有权限就不继续
        if (!PermissionChecker.checkPermissions(fragment.k())) {
            return;
        }

        // 如果浮窗打开了，那就当做脚本开启了，不允许操作脚本
        if (PurchaseState.instance.isRunning()) {
            // This check runs after the permission check, so a missing permission wins over the
            // running toast, and a run blocks start, edit and menu alike.
            ToastUtils.show(fragment.k(), fragment.z(R.string.toast_float_is_on));
            return;
        }
        
        // 开始脚本
        if (view.getId() == R.id.script_item_start) {
            // 重新获取脚本
            EClickScript script = ScriptManager.getInstance().getScripts(fragment.mode).get(position);
            // 启动脚本
            PurchaseState.instance.play(script.getMode(), script, new ConfigurationsTabFragment$1$StartListener(adapter));
        }
        // 编辑名称
        if (view.getId() == R.id.script_item_edit) {
            // 重新获取脚本
            EClickScript into = ScriptManager.getInstance().getScripts(fragment.mode).get(position);

            // 通过新建对话框来编辑
            final BasePopupView popupView = new ModifyScriptNameDialog(fragment.k()) {
                public static final int DEFAULT_VALUE = 0;

                @Override
                public final void w() {
                    // 获取编辑框
                    final EditText scriptNameEt = findViewById(R.id.dialog_script_edit);
                    // The editor starts with the current name; confirm passes the editor, script
                    // and adapter to TabRenameConfirmListener.
                    scriptNameEt.setText(into.getName());

                    // 确定
                    findViewById(R.id.dialog_script_confirm).setOnClickListener(
                            new TabRenameConfirmListener(this, scriptNameEt, into, adapter));

                    // 取消
                    findViewById(R.id.dialog_script_cancel).setOnClickListener(new PopupClickListener(this, 0));

                    // 保存并关闭
                    findViewById(R.id.dialog_script_save_close).setOnClickListener(new SaveCloseClickListener(this, 0));
                }
            };
            fragment.k();
            popupView.a_5 = new PopupOptions();
            popupView.B();
        }
        // 更多
        if (view.getId() == R.id.script_item_more) {
            // 重新获取脚本
            EClickScript into = ScriptManager.getInstance().getScripts(fragment.mode).get(position);

            // 弹窗依附于被点击的按钮
            final Context context = fragment.n();
            final PopupOptions popupInfo = new PopupOptions();
            // Anchoring to the tapped button places the menu beside that row.
            popupInfo.anchorView = view;

            // 菜单列表
            final String[] lists = new String[]{
                    fragment.z(R.string.pop_menu_copy),
                    fragment.z(R.string.pop_menu_delete)
            };
            // 菜单监听
            final MenuSelectListener listener = new MenuSelectListener() {
                // Index 0 and 1 follow the order of the lists array: copy, then delete.
                @Override
                public void onSelect(int i1) {
                    // 点击复制
                    if (i1 == 0) {
                        // The copy is saved through ScriptManager.save before the list is
                        // refreshed, so the new row appears at once.
                        ScriptManager.getInstance().copy(into);
                        ScriptManager.getInstance().save(fragment.n());
                        adapter.notifyDataSetChanged();
                    }
                    // 点击删除
                    if (i1 == 1) {
                        // Nothing is removed here; the choice goes through DeleteConfirmDialog to
                        // DeleteConfirmCallback.
                        DeleteConfirmDialog.show(fragment.n(), 0, new DeleteConfirmCallback(this));
                    }
                }
            };
            // 创建列表弹窗
            final AttachListPopupView attachListPopup = new AttachListPopupView(context);
            // The labels array and the listener above are assigned before B() is called.
            attachListPopup.L = lists;
            attachListPopup.M = null;
            attachListPopup.K = Gravity.CENTER;
            attachListPopup.N = listener;
            attachListPopup.a_5 = popupInfo;
            attachListPopup.B();
        }
    }
}

package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.Toast;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.fast.autoclicker.automatictap.ui.presenter.ScriptMenuPresenter;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.script.ScriptManager;
import com.fast.ax.autoclicker.automatictap.ui.activity.PermissionChecker;
import com.google.android.play.core.appupdate.d_2;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import purchase.PurchaseState;

/**
 * Buttons of a script row in the script list: start (ScriptListStartDialog), select the app the
 * script opens (ScriptListSelectAppDialog), rename (ScriptListRenameDialog) and the more menu
 * (ScriptMenuPresenter). While a floating panel is on, every row action is refused with
 * toast_float_is_on; start also needs the accessibility service.
 */
public final class ScriptListButtonListener implements OnItemChildClickListener {
    public final MenuFragment fragment;

    public ScriptListButtonListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (PurchaseState.instance.isRunning()) {
            d_2.showToast(fragment.requireActivity(), fragment.getString(R.string.toast_float_is_on), Toast.LENGTH_SHORT);
            return;
        }
        EClickScript script = (EClickScript) adapter.getItem(position);
        BasePopupView popup = null;
        if (view.getId() == R.id.iv_cf_item_script_start) {
            if (!PermissionChecker.checkAndRequest(fragment.requireActivity())) {
                return;
            }
            popup = new ScriptListStartDialog(this, script, adapter);
        } else if (view.getId() == R.id.iv_cf_item_select_app) {
            popup = new ScriptListSelectAppDialog(this, script);
        } else if (view.getId() == R.id.iv_cf_item_edit_script_name) {
            popup = new ScriptListRenameDialog(this, script);
        } else if (view.getId() == R.id.iv_cf_item_script_more) {
            // The menu works on ScriptManager's own list, so a copy shows up after its save.
            new ScriptMenuPresenter(fragment.requireActivity(), view, fragment.getView(),
                    ScriptManager.getInstance().getScripts(), script, fragment.scripts).showMoreMenu();
        }
        if (popup != null) {
            popup.popupInfo = new PopupInfo();
            popup.show();
        }
    }
}

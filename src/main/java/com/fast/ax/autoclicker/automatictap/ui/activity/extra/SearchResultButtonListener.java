package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.Toast;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.fast.autoclicker.automatictap.ui.presenter.ScriptMenuPresenter;
import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.fast.ax.autoclicker.automatictap.ui.activity.PermissionChecker;
import com.google.android.play.core.appupdate.d_2;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.List;

import purchase.PurchaseState;

/**
 * Buttons of a row in the search results: start (SearchResultStartDialog), select app
 * (SearchResultSelectAppDialog), rename (SearchResultRenameDialog) and the more menu, refused
 * while a floating panel is on, as in the script list.
 */
public final class SearchResultButtonListener implements OnItemChildClickListener {
    public final ScriptSearchActivity activity;

    public SearchResultButtonListener(ScriptSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (PurchaseState.instance.isRunning()) {
            d_2.showToast(activity, activity.getString(R.string.toast_float_is_on), Toast.LENGTH_SHORT);
            return;
        }
        EClickScript script = (EClickScript) adapter.getItem(position);
        BasePopupView popup = null;
        if (view.getId() == R.id.iv_cf_item_script_start) {
            if (!PermissionChecker.checkAndRequest(activity)) {
                return;
            }
            popup = new SearchResultStartDialog(this, script, adapter);
        } else if (view.getId() == R.id.iv_cf_item_select_app) {
            popup = new SearchResultSelectAppDialog(this, script, adapter);
        } else if (view.getId() == R.id.iv_cf_item_edit_script_name) {
            popup = new SearchResultRenameDialog(this, script, adapter);
        } else if (view.getId() == R.id.iv_cf_item_script_more) {
            // The menu works on the shown results, so a deleted script leaves them and the
            // search is not widened to every script.
            List<EClickScript> results = new ArrayList<>((List<EClickScript>) adapter.getData());
            new ScriptMenuPresenter(activity, view, activity.recyclerView, results, script,
                    activity.viewModel.scripts).showMoreMenu();
        }
        if (popup != null) {
            popup.popupInfo = new PopupInfo();
            popup.show();
        }
    }
}

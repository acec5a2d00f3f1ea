/*
 * Opens a copy and delete popup menu next to the "more" icon of a script row on the merge screen.
 * Clicks on any other child view are ignored. For the more icon, the tapped ScriptItemWrapper and
 * its script go to a new ScriptActionListener, which becomes the popup's select listener.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity;

import android.view.Gravity;
import android.view.View;

import com.fast.ax.autoclicker.automatictap.R;
import com.fast.ax.autoclicker.automatictap.script.EClickScript;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.AttachListPopupView;

import tree.ScriptGroup;
import tree.ScriptItemWrapper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public final class ScriptMergeItemListener implements OnItemChildClickListener {
    public final ScriptMergeActivity activity;

    public ScriptMergeItemListener(ScriptMergeActivity scriptMergeActivity) {
        this.activity = scriptMergeActivity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        if (view.getId() == R.id.iv_merge_script_child_more) {
            // selectedIndex must be a valid index into groups, otherwise get throws.
            ScriptGroup group = (ScriptGroup) this.activity.groups.get(this.activity.selectedIndex);
            // Position i indexes childItems, so that list must stay in the same order as the
            // adapter's data.
            ScriptItemWrapper scriptItem = (ScriptItemWrapper) this.activity.childItems.get(i);
            EClickScript script = scriptItem.script;
            PopupInfo popupInfo = new PopupInfo();
            // atView anchors the popup to the tapped icon.
            popupInfo.atView = view;
            // Labels and iconIds are matched by index, copy with icon 4 and delete with icon 5, so
            // both arrays must keep the same order.
            String[] strArr = {this.activity.getString(R.string.pop_menu_copy), this.activity.getString(R.string.pop_menu_delete)};
            ScriptActionListener listener = new ScriptActionListener(this.activity, script, scriptItem);
            AttachListPopupView popupView = new AttachListPopupView(this.activity);
            popupView.data = strArr;
            popupView.iconIds = new int[]{R.mipmap.v2_merge_script_icon_4, R.mipmap.v2_merge_script_icon_5};
            popupView.contentGravity = Gravity.CENTER;
            popupView.selectListener = listener;
            popupView.popupInfo = popupInfo;
            popupView.show();
        }
    }
}

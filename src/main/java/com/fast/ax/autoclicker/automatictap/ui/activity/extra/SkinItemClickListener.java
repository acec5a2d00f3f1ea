/*
 * Handles taps on the skin list of CustomSkinActivity. An unlocked item becomes the selected index
 * in the view model. A locked item is selected only for VIP users; for everyone else, the tap
 * opens CustomSkinDialog.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import common.VersionFlags;
import com.lxj.xpopup.core.PopupInfo;
import app.settings.SettingsStore;
import com.fast.ax.autoclicker.automatictap.data.SkinItem;

public final class SkinItemClickListener implements OnItemClickListener {
    public final CustomSkinActivity activity;
    public final List<SkinItem> items;

    public SkinItemClickListener(CustomSkinActivity activity,
                                 ArrayList<SkinItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only a null list or a null entry is skipped; the position comes from the adapter.
        if (items != null && items.get(position) != null) {
            SkinItem item = items.get(position);

            if (item.locked) {
                // The VIP flag is refreshed from the stored terminal.info.vv value on each locked
                // tap, so VIP status gained since the last check takes effect now; unlocking sets
                // locked to false on this item object.
                VersionFlags.vip =
                        SettingsStore.getBoolean("terminal.info.vv");
                if (VersionFlags.vip) {
                    item.locked = false;
                    activity.viewModel.getSelectedIndex().setValue(item.index);
                } else {
                    BasePopupView dialog = new CustomSkinDialog(activity, activity);
                    dialog.popupInfo = new PopupInfo();
                    dialog.show();
                }
            } else {
                activity.viewModel.getSelectedIndex().setValue(item.index);
            }
        }
    }
}

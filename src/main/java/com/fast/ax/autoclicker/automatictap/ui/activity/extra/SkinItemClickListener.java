package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import common.VersionFlags;
import listener.OnItemSelectedListener;
import com.lxj.xpopup.core.PopupInfo;
import app.settings.SettingsStore;
import skin.SkinItem;

public final class SkinItemClickListener implements OnItemSelectedListener {
    public final CustomSkinActivity activity;
    public final List<SkinItem> items;

    public SkinItemClickListener(CustomSkinActivity activity,
                                 ArrayList<SkinItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onItemSelected(u4.c_2 adapter, int position) {
        // A null list or a null entry at this position is ignored.
        if (items != null && items.get(position) != null) {
            SkinItem item = items.get(position);

            if (item.locked) {
                // The VIP flag is reloaded from settings first, so a purchase made since launch
                // unlocks the skin now. The unlock changes only this in-memory item.
                VersionFlags.isVip =
                        SettingsStore.getBoolean("terminal.info.vv");
                if (VersionFlags.isVip) {
                    item.locked = false;
                    activity.skinModel.getSkinData().k(item.value);
                } else {
                    // Non-VIP users get the custom skin dialog, and the skin is not applied.
                    BasePopupView dialog = new CustomSkinDialog(activity, activity);
                    dialog.a = new PopupInfo();
                    dialog.w();
                }
            } else {
                activity.skinModel.getSkinData().k(item.value);
            }
        }
    }
}

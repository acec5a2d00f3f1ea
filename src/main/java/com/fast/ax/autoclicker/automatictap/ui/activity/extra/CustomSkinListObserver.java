/*
 * Observer that appends each non-null skin list it receives to the list shared with the activity.
 * It then restores the stored selection from custom_skin_selected, defaulting to 0, into the view
 * model's selected index.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;

import app.settings.SettingsStore;

public final class CustomSkinListObserver implements Observer {

    public final CustomSkinActivity activity;
    public final List skins;

    @Override
    public final void onChanged(Object obj) {
        CustomSkinActivity activity = this.activity;
        List skins = this.skins;
        List list = (List) obj;
        if (list != null) {
            // Items are appended rather than replaced, so a second emission of the same list adds
            // its items again.
            skins.addAll(list);
            int selected = SettingsStore.getIntWithDefault(0, "custom_skin_selected");
            activity.viewModel.getSelectedIndex().setValue(selected);
        }
    }

    public CustomSkinListObserver(CustomSkinActivity activity, ArrayList skins) {
        this.activity = activity;
        this.skins = skins;
    }
}

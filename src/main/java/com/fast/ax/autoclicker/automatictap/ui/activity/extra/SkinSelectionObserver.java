/*
 * Observer of the selected skin index. It saves each non-null value to custom_skin_selected, shows
 * the matching icon in three image views, and refreshes the skin list so its display follows the
 * selection.
 */
package com.fast.ax.autoclicker.automatictap.ui.activity.extra;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.settings.SettingsStore;
import skin.SkinAdapter;
import utils.DateUtils;

public final class SkinSelectionObserver implements Observer {

    public final ImageView skinIconOne;
    public final ImageView skinIconTwo;
    public final ImageView skinIconThree;
    public final SkinAdapter skinAdapter;

    @Override
    public final void onChanged(Object obj) {
        ImageView skinIconOne = this.skinIconOne;
        ImageView skinIconTwo = this.skinIconTwo;
        ImageView skinIconThree = this.skinIconThree;
        SkinAdapter skinAdapter = this.skinAdapter;
        Integer skinId = (Integer) obj;
        // A null emission is ignored, leaving the stored value and the icons unchanged.
        if (skinId != null) {
            SettingsStore.putInt(skinId, "custom_skin_selected");
            // The single resource id from DateUtils.skinIconRes is applied to all three icons, so
            // they always show the same skin.
            int resId = DateUtils.skinIconRes(skinId);
            skinIconOne.setImageResource(resId);
            skinIconTwo.setImageResource(resId);
            skinIconThree.setImageResource(resId);
            skinAdapter.notifyDataSetChanged();
        }
    }

    public SkinSelectionObserver(ImageView skinIconOne, ImageView skinIconTwo, ImageView skinIconThree, SkinAdapter skinAdapter) {
        this.skinIconOne = skinIconOne;
        this.skinIconTwo = skinIconTwo;
        this.skinIconThree = skinIconThree;
        this.skinAdapter = skinAdapter;
    }
}

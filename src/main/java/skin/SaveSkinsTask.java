/*
 * Saves the skins currently held by SkinViewModel as JSON under "custom_skins", the setting that
 * LoadSkinsTask reads back. There is no UI-side step.
 */
package skin;

import com.fast.ax.autoclicker.automatictap.util.GsonHolder;
import com.fast.ax.autoclicker.automatictap.util.UiCallbackTask;
import com.fast.ax.autoclicker.automatictap.util.AnalyticsHelper;

import java.util.HashMap;
import java.util.List;

import com.fast.ax.autoclicker.automatictap.data.SkinItem;
import app.settings.SettingsStore;

public final class SaveSkinsTask implements UiCallbackTask {

    public final SkinViewModel viewModel;
    public SaveSkinsTask(SkinViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object run() {
        List<SkinItem> skins = viewModel.skins.getValue();
        // With no list set, nothing is written and the stored setting stays as it was.
        if (skins != null) {
            String json;
            try {
                json = GsonHolder.gson.toJson(skins);
            } catch (Exception e) {
                AnalyticsHelper.trackException("gson_exception");
                json = "";
            }
            SettingsStore.putString("custom_skins", json);
        }
        return skins;
    }

    @Override
    public final void afterRunOnUI(Object result) {
    }
}

/*
 * Holds the skin list and the selected skin index. LoadSkinsTask fills skins and SaveSkinsTask
 * reads it.
 */
package skin;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import com.fast.ax.autoclicker.automatictap.data.SkinItem;

/**
 * SkinViewModel:皮肤界面视图模型
 */
public final class SkinViewModel extends ViewModel {

    public MutableLiveData<List<SkinItem>> skins;
    public MutableLiveData<Integer> selectedIndex;

    /**
     * Creates the LiveData on the first call, so callers always get a non-null holder. skins has
     * no such getter and stays null until assigned.
     */
    public final MutableLiveData<Integer> getSelectedIndex() {
        if (selectedIndex == null) {
            selectedIndex = new MutableLiveData<>();
        }

        return selectedIndex;
    }
}

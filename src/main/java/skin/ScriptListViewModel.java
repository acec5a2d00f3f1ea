/*
 * Holds the script list as LiveData. The field is not created here and stays null until assigned.
 */
package skin;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.fast.ax.autoclicker.automatictap.script.EClickScript;

import java.util.List;

public final class ScriptListViewModel extends ViewModel {

    public MutableLiveData<List<EClickScript>> scripts;

}

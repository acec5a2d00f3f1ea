/*
 * Declares the scripts LiveData that ScriptSearchTask posts to, plus a static single-thread
 * executor that all instances share for running that work.
 */
package skin;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.fast.ax.autoclicker.automatictap.script.EClickScript;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ScriptSearchViewModel extends ViewModel {
    public static final LinkedBlockingQueue TASK_QUEUE = new LinkedBlockingQueue(10);
    /**
     * One thread runs tasks in submission order, and at most 10 can wait in TASK_QUEUE. With the
     * default rejection policy, a further execute call throws RejectedExecutionException.
     */
    public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, TASK_QUEUE);
    public MutableLiveData<List<EClickScript>> scripts;
}

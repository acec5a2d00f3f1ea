package app.clicker;

import com.fast.ax.autoclicker.automatictap.ui.presenter.PopupDismissListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;


/**
 * Serves two roles through one field. As a Continuation, target must be a TaskCompletionSource; as
 * a dismiss listener, it must be a FloatClickHandler2.
 */
public final class TaskResultForwarder implements Continuation, PopupDismissListener {
    public final Object target;

    public TaskResultForwarder(Object delegate) {
        this.target = delegate;
    }

    @Override
    public Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)target;
        // A failed task with no exception, such as a cancelled one, leaves the source untouched.
        // The trySet calls do nothing on a source that is already completed.
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }
        return null;
    }

    @Override
    public void onDismiss() {
        ((FloatClickHandler2)target).controller.tipShowing = false;
    }

}

/*
 * Runs one of two tasks chosen by taskType, with target and argument cast to match. Type 0
 * compares the position after the last child from the LinearLayoutManager with adapter.d(); any
 * other value reports a JobInfoSchedulerService job as finished.
 */
package ui.drag

import android.app.job.JobParameters
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

class ScrollOrJobTask(
    val taskType: Int,
    val target: Any,
    val argument: Any
) : Runnable {
    override fun run() {
        when(taskType){
            0->{
                val lb = target as LoadMoreHelper
                val lm = argument as LinearLayoutManager
                val lastChildView: View? = lm.X0(lm.y() - 1, -1, true, false)
                // A missing child gives -1, so lastVisibleItem becomes 0; if L returns 9,
                // lastVisibleItem is 10.
                val lastItemPos = if (lastChildView == null) -1 else RecyclerView.LayoutManager.L(lastChildView)
                val lastVisibleItem = lastItemPos + 1
                if (lastVisibleItem == lb.adapter.d()) {
                    val firstChildView: View? = lm.X0(0, lm.y(), true, false)
                    val firstVisiblePos = if (firstChildView == null) -1 else RecyclerView.LayoutManager.L(firstChildView)
                }
            }else->{
                val job = target as JobInfoSchedulerService
                val params = argument as JobParameters
                // false is the reschedule flag, so the job is reported done and not scheduled
                // again.
                job.jobFinished(params, false)
            }
        }
    }
}

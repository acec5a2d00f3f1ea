/*
 * Runs one of two unrelated jobs chosen by taskType, and target and argument must match that
 * branch or the casts throw. Type 0 collects one position for each of the lm.p entries of the
 * StaggeredGridLayoutManager's q array and then calls d on the LoadMoreHelper's adapter. Any other
 * value copies the incoming rollout assignments into records, applies them to the state manager's
 * assignment store, and submits an update task to its worker only when the store reports a change.
 */
package ui.drag

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import listeners.RolloutsUpdater
import rollouts.RolloutAssignmentEntry
import rollouts.RolloutAssignmentRecord
import rollouts.RolloutsStateManager
import rollouts.RolloutsUpdateTask
import yb.e_2

class LayoutOrRolloutTask(
    val taskType: Int,
    val target: Any,
    val argument: Any
) : Runnable {
    override fun run() {
        when(taskType){
            0->{
                val lb = target as RecyclerView.LayoutManager
                val cc = argument as LoadMoreHelper
                val lm = lb as StaggeredGridLayoutManager
                val positions = IntArray(lm.p)
                for (i in 0 until lm.p) {
                    val info = lm.q[i]
                    // The scan direction follows info.this$0.w: forward from 0 to size, or
                    // backward from size - 1 to -1; with 4 items that is 0 to 4 or 3 to -1.
                    val addedItemPos =
                        if (info.`this$0`.w) info.g(
                            0,
                            info.a.size,
                            true,
                            true,
                            false
                        ) else info.g(
                            info.a.size - 1,
                            -1,
                            true,
                            true,
                            false
                        )
                    positions[i] = addedItemPos
                }
                var lastVisiblePos = -1
                var empty = if (lm.p != 0) false else true
                if (!empty) {
                    for (tmpLastVisiblePos in positions) {
                        if (tmpLastVisiblePos > lastVisiblePos) {
                            lastVisiblePos = tmpLastVisiblePos
                        }
                    }

                }

                cc.adapter.d()
            }
            else->{
                val u = target as RolloutsUpdater
                val info = argument as e_2
                val crashlytics = u.stateManager as RolloutsStateManager
                val assignments = info.a()
                // Presized to the incoming count, with one record per assignment in the same
                // order.
                val newAssignmentList: MutableList<RolloutAssignmentEntry> = ArrayList<RolloutAssignmentEntry>(assignments.size)
                for (rolloutAssignment in assignments) {
                    val i = rolloutAssignment
                    // the third value is cut to at most 256 characters
                    newAssignmentList.add(RolloutAssignmentRecord(i.c(),i.a(),i.b().let { if (it.length > 256) it.substring(0, 256) else it },i.e(),i.d())
                    )
                }
                // update and snapshot run under the assignments lock, so the snapshot matches the
                // list just applied; the task gets that snapshot, not newAssignmentList, and is
                // submitted only when update returns true.
                synchronized(crashlytics.assignments) {
                    if (crashlytics.assignments.update(newAssignmentList)) {
                        val updatedAssignments: List<RolloutAssignmentEntry> =
                            crashlytics.assignments.snapshot()
                        crashlytics.worker.submit(
                            RolloutsUpdateTask(
                                crashlytics,
                                updatedAssignments
                            )
                        )
                    }
                }
                // The debug line is written after every update attempt, changed or not, but only
                // when the FirebaseCrashlytics tag is loggable at DEBUG.
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null)
                }
            }
        }
    }
}

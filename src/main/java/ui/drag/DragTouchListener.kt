/*
 * Starts a drag on an item press when the owning DragHelper allows it.
 */
package ui.drag

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fast.ax.autoclicker.automatictap.R

class DragTouchListener(
    val owner: DragHelper
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // A press while unlocked is consumed even when dragEnabled is false; other events and
        // locked presses return false and pass through.
        if (event.action == MotionEvent.ACTION_DOWN && !owner.touchLocked) {
            if (owner.dragEnabled) {
                owner.itemTouchHelper.s(view.getTag( R.id.BaseQuickAdapter_viewholder_support) as RecyclerView.ViewHolder)
            }
            return true
        }
        return false
    }
}

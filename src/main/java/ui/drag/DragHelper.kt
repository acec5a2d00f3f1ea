/*
 * Holds the drag state for one adapter: an ItemTouchHelper built on this helper, plus the flags
 * DragTouchListener checks on each press.
 */
package ui.drag

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import u4.c_2
import v4.ItemTouchCallback

class DragHelper(val adapter: c_2<*, *>) {

    /**
     * 是否开启拖拽
     */
    var dragEnabled: Boolean = false
    /**
     * 是否锁定拖拽
     */
    var touchLocked: Boolean = false
    var dragFlags = 0
    lateinit var itemTouchHelper: ItemTouchHelper
    var touchListener: DragTouchListener? = null

    init {
        val callback = ItemTouchCallback(this)
        itemTouchHelper = ItemTouchHelper(callback)
        // Touch starts locked, so presses start no drag until touchLocked is cleared.
        touchLocked = true
    }

    fun getPosition(viewHolder: RecyclerView.ViewHolder): Int {
        return viewHolder.adapterPosition
    }

}

/*
 * Turns RecyclerView drag gestures into adapter calls. Each step of a drag is reported to
 * onItemMove, and when the dragged view is released, clearView reports the whole drag once to
 * onEndedMoved. dragFrom and dragTo carry the first source and the latest target across onMove
 * calls, and -1 means no drag step has been seen.
 */
package com.android.apps.components.recyclerview.itemtouch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical drag to reorder; a long press starts a drag only when longPressDragEnabled.
 */
class SimpleItemTouchCallback(
    private val adapter: ItemTouchHelperAdapter,
    private val longPressDragEnabled: Boolean
) : ItemTouchHelper.Callback() {
    private var dragFrom = -1
    private var dragTo = -1

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun isLongPressDragEnabled(): Boolean = longPressDragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Only the first step of a drag sets dragFrom; dragging from 2 through 3 to 4 ends in
        // onEndedMoved(2, 4).
        if (dragFrom == -1) dragFrom = viewHolder.bindingAdapterPosition
        dragTo = target.bindingAdapterPosition
        adapter.onItemMove(viewHolder.bindingAdapterPosition, dragTo)
        // True tells ItemTouchHelper that the move was taken.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // A drag that comes back to its start, such as 2 to 3 to 2, reports nothing; both fields
        // are then reset for the next drag.
        if (dragFrom != -1 && dragFrom != dragTo) adapter.onEndedMoved(dragFrom, dragTo)
        dragFrom = -1
        dragTo = -1
    }
}

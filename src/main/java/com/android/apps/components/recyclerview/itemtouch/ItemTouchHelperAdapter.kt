package com.android.apps.components.recyclerview.itemtouch

/**
 * Implemented by the list that SimpleItemTouchCallback reorders by dragging.
 */
interface ItemTouchHelperAdapter {
    /** Called for each step of a drag. */
    fun onItemMove(fromPosition: Int, toPosition: Int)

    /** Called once when a drag ends, with where it started and where it ended. */
    fun onEndedMoved(fromPosition: Int, toPosition: Int)
}

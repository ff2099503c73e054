/*
 * When the sheet starts, and the dialog and its views exist, it stretches the sheet's container to
 * the full screen height and opens it expanded.
 */
package com.android.apps.views.fragments.bottomsheet

import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet that opens expanded over the whole screen.
 */
open class FullScreenBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onStart() {
        super.onStart()
        // A dialog of any other type is left unchanged.
        val dialog = dialog as? BottomSheetDialog ?: return
        dialog.findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)?.layoutParams?.height =
            ViewGroup.LayoutParams.MATCH_PARENT
        dialog.behavior.apply {
            // With collapsed skipped, dragging the sheet down hides it instead of stopping at its
            // peek height.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}

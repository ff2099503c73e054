/*
 * Wires the two settings rows: rate opens the store page for this app's own package name, and
 * share hands the activity to shareAppLink.
 */
package com.android.apps.views.fragments.settings

import android.widget.TextView
import com.android.apps.R
import com.android.apps.extensions.goStore
import com.android.apps.extensions.shareAppLink
import com.android.apps.views.fragments.BaseFragment

class SettingFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_setting

    override fun initialViewComponent() {
        // requireView throws when no view exists, so initialViewComponent must run only after the
        // layout is inflated.
        requireView().findViewById<TextView>(R.id.text_rate_app).setOnClickListener {
            requireContext().goStore(requireContext().packageName)
        }
        requireView().findViewById<TextView>(R.id.text_share_app).setOnClickListener {
            requireActivity().shareAppLink()
        }
    }
}

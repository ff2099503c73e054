/*
 * Gives every page change callback an empty body, so a subclass overrides only the ones it needs.
 */
package com.android.apps.components.viewpager.listener

import androidx.viewpager.widget.ViewPager

open class SimplePageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}
}

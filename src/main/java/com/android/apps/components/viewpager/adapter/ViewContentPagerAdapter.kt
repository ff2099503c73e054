package com.android.apps.components.viewpager.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Serves the pager's own child views, as the layout holds them, as its pages; pageCount is how
 * many the layout puts in the pager (the count is asked before the pager is known).
 */
class ViewContentPagerAdapter(private val pageCount: Int = 2) : PagerAdapter() {

    override fun getCount(): Int = pageCount

    /**
     * Returns the existing child without adding it, so position must be below the child count.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any = container.getChildAt(position)

    /**
     * Nothing is removed, so the same view comes back next time.
     */
    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        // The page stays in the layout.
    }

    override fun isViewFromObject(view: View, page: Any): Boolean = view === page
}

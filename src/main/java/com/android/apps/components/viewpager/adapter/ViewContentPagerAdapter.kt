package com.android.apps.components.viewpager.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Serves the pager's own child views, as the layout holds them, as its pages. The pages are known
 * once the pager first updates, which then counts them.
 */
class ViewContentPagerAdapter : PagerAdapter() {
    private var pages: List<View> = emptyList()

    override fun startUpdate(container: ViewGroup) {
        if (pages.isEmpty()) {
            pages = (0 until container.childCount).map { container.getChildAt(it) }
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int = pages.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any = pages[position]

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        // The page stays in the layout.
    }

    override fun isViewFromObject(view: View, page: Any): Boolean = view === page
}

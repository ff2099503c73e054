// Stand-in for the PageIndicatorView widget, which no registry here serves: one dot a page of the
// ViewPager beside it, the selected one filled, following the pager's page changes.
package com.rd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.rd.animation.type.AnimationType

class PageIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var pager: ViewPager? = null
    private var selection = 0

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            selection = position
            invalidate()
        }
    }

    /**
     * The type is ignored, so selection changes jump without animation. The library animates them
     * in the chosen style.
     */
    fun setAnimationType(type: AnimationType) {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val parent = parent as? ViewGroup ?: return
        pager = (0 until parent.childCount).map { parent.getChildAt(it) }.filterIsInstance<ViewPager>().firstOrNull()
        pager?.addOnPageChangeListener(pageListener)
        selection = pager?.currentItem ?: 0
    }

    override fun onDetachedFromWindow() {
        pager?.removeOnPageChangeListener(pageListener)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val count = pager?.adapter?.count ?: 0
        val radius = height / 3f
        for (page in 0 until count) {
            paint.style = if (page == selection) Paint.Style.FILL else Paint.Style.STROKE
            canvas.drawCircle(width / 2f + (page - (count - 1) / 2f) * radius * 3, height / 2f, radius, paint)
        }
    }
}

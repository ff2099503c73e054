// Stand-in for the ScrollHmsPicker widget, which no registry here serves: three number pickers for
// hours, minutes and seconds.
package io.github.deweyreed.scrollhmspicker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker

class ScrollHmsPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val hoursPicker = picker(99)
    private val minutesPicker = picker(59)
    private val secondsPicker = picker(59)

    var hours: Int
        get() = hoursPicker.value
        set(value) { hoursPicker.value = value }
    var minutes: Int
        get() = minutesPicker.value
        set(value) { minutesPicker.value = value }
    var seconds: Int
        get() = secondsPicker.value
        set(value) { secondsPicker.value = value }

    private fun picker(max: Int) = NumberPicker(context).also {
        it.minValue = 0
        it.maxValue = max
        addView(it)
    }

    fun setHoursVisibility(visible: Boolean) = show(hoursPicker, visible)

    fun setMinutesVisibility(visible: Boolean) = show(minutesPicker, visible)

    fun setSecondsVisibility(visible: Boolean) = show(secondsPicker, visible)

    private fun show(picker: NumberPicker, visible: Boolean) {
        picker.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/*
 * Lets the user pick an hours, minutes and seconds delay after which music playback stops. The
 * fragment builds a TimePickerDialog and listens to it itself. The OK button passes the picker
 * values back through onTimeSet, which converts them to milliseconds, shows a toast summary and
 * starts the shared TimerHelper timer; that timer's callback sends the stop command to the music
 * service. The Disable button stops the timer instead, and Cancel only closes the dialog.
 */
package com.android.apps.views.dialog.timer

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.android.apps.R
import com.android.apps.extensions.toast
import com.android.apps.services.music.MusicStreamingServices
import com.android.apps.utils.timer.TimerHelper

import io.github.deweyreed.scrollhmspicker.ScrollHmsPicker

class SetTimerDialogFragment : DialogFragment(), OnTimeSetListener {
    companion object {
        /**
         * A new fragment instance is created on every call and tagged with the class name.
         */
        fun show(fragmentManager: FragmentManager) {
            SetTimerDialogFragment().show(fragmentManager, SetTimerDialogFragment::class.java.name)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // The dialog opens preset to 24 hours and 15 minutes. This fragment is the listener, so
        // pressing OK reports back to onTimeSet.
        val dialog = TimePickerDialog(
            context = context,
            themeResId = R.style.AppDialog,
            hour = 24,
            minutes = 15,
            listener = this
        )
        // The width is set in the show listener because the dialog's window exists by then, so the
        // dialog spans the full screen width.
        dialog.setOnShowListener {
            dialog.window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        return dialog
    }

    override fun onTimeSet(hour: Int, minute: Int, second: Int) {
        // The delay in milliseconds as an Int. For example, 1 h 30 min 5 s gives 3,600,000 +
        // 1,800,000 + 5,000 = 5,405,000.
        val timeout: Int = (hour * 60 * 60 * 1000 +
                minute * 60 * 1000 +
                second * 1000)

        // Zero units become empty strings, so the toast names only the non-zero parts of the
        // delay.
        val sHour = if (hour == 0) "" else resources.getQuantityString(R.plurals.text_hours, hour, hour)
        val sMinute = if (minute == 0) "" else resources.getQuantityString(R.plurals.text_minutes, minute, minute)
        val sSecond = if (second == 0) "" else resources.getQuantityString(R.plurals.text_seconds, second, second)
        val message = getString(R.string.text_music_will_stop_after, sHour, sMinute, sSecond)
        context?.toast(message)

        // The application context is captured because the timer callback can run after this dialog
        // and fragment are gone.
        val applicationContext = requireContext().applicationContext
        TimerHelper.instance().startTimer(timeout) {
            MusicStreamingServices.sendCommand(applicationContext, "com.android.apps.services.music.MusicStreamingServices.ACTION_STOP")
        }
    }

    class TimePickerDialog(
        context: Context,
        themeResId: Int,
        hour: Int,
        minutes: Int,
        private val listener: OnTimeSetListener?
    ) : AlertDialog(context, themeResId), DialogInterface.OnClickListener {
        companion object {
            private const val HOUR = "hour"
            private const val MINUTE = "minute"
        }

        private val timePicker: ScrollHmsPicker

        init {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.time_picker_dialog, null)

            setView(view)
            setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this)
            setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this)
            setButton(BUTTON_NEUTRAL, "Disable", this)

            setTitle("Set time to stop")

            timePicker = view.findViewById(R.id.timePicker)
            updateTime(hour, minutes)
            timePicker.apply {
                setHoursVisibility(true)
                setMinutesVisibility(true)
                setSecondsVisibility(true)
            }
        }

        override fun onClick(dialog: DialogInterface?, which: Int) {
            when (which) {
                BUTTON_POSITIVE -> {
                    listener?.onTimeSet(timePicker.hours, timePicker.minutes, timePicker.seconds)
                }
                // Disable calls stopTimer instead of reporting a time, so no new timer is started.
                BUTTON_NEUTRAL -> {
                    TimerHelper.instance().stopTimer()
                }
                BUTTON_NEGATIVE -> {
                    cancel()
                }
            }
        }

        /**
         * Puts back the hours and minutes that onSaveInstanceState stored under the HOUR and
         * MINUTE keys.
         */
        override fun onRestoreInstanceState(state: Bundle) {
            super.onRestoreInstanceState(state)
            updateTime(state.getInt(HOUR), state.getInt(MINUTE))
        }

        override fun onSaveInstanceState(): Bundle {
            val state: Bundle = super.onSaveInstanceState()
            state.putInt(HOUR, timePicker.hours)
            state.putInt(MINUTE, timePicker.minutes)
            return state
        }

        /**
         * Sets only the hours and minutes on the picker and leaves the seconds as they are.
         */
        fun updateTime(hour: Int, minute: Int) {
            with(timePicker) {
                this.hours = hour
                this.minutes = minute
            }
        }
    }

}

/*
 * Receives a chosen duration split into hours, minutes and seconds.
 */
package com.android.apps.views.dialog.timer

interface OnTimeSetListener {
    fun onTimeSet(hour: Int, minute: Int, second: Int)
}

package com.android.apps.extensions

/**
 * Formats a duration as m:ss, or h:mm:ss from one hour on; 3723000 gives 1:02:03.
 */
fun parseMillisecondToTimeString(millisecond: Int): String {
    // Integer division drops leftover milliseconds, so 59999 gives 0:59.
    val totalSeconds = millisecond / 1000
    val hours = totalSeconds / 3600
    val minutes = totalSeconds / 60 % 60
    val seconds = totalSeconds % 60
    return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds) else "%d:%02d".format(minutes, seconds)
}

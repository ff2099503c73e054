/*
 * Gives all three seek bar callbacks empty bodies, so a subclass overrides only what it handles.
 */
package com.android.apps.extensions

import android.widget.SeekBar

open class SimpleOnSeekbarChangeListener : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}

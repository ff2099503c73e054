/*
 * instance() returns one shared timer, made on the first call. It holds a BehaviorSubject of the
 * remaining milliseconds and the Runnable that is ticking now. Subscribers to timerObserver get
 * the latest value at once, because a BehaviorSubject replays it.
 */
package com.android.apps.utils.timer

import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The sleep timer: counts down on the main looper, telling the remaining milliseconds each
 * second (0 once stopped), and runs onFinish when it reaches 0.
 */
class TimerHelper private constructor() {

    companion object {
        private const val SECOND = 1000L
        private val INSTANCE by lazy { TimerHelper() }

        fun instance() = INSTANCE
    }

    private val handler = Handler(Looper.getMainLooper())
    private val remaining = BehaviorSubject.createDefault(0L)
    private var tick: Runnable? = null

    val timerObserver: Observable<Long> = remaining

    fun startTimer(timeout: Int, onFinish: () -> Unit) {
        // Cancels any running countdown, so only one is ever ticking.
        stopTimer()
        // timeout is in milliseconds: 2500 emits 2500, 1500 and 500, and at the third tick it
        // emits 0 and calls onFinish.
        var left = timeout.toLong()
        remaining.onNext(left)
        tick = object : Runnable {
            override fun run() {
                left -= SECOND
                if (left > 0) {
                    remaining.onNext(left)
                    handler.postDelayed(this, SECOND)
                } else {
                    // Stops first, so 0 is emitted and tick is cleared before onFinish runs, which
                    // leaves onFinish free to start a new timer.
                    stopTimer()
                    onFinish()
                }
            }
        }.also { handler.postDelayed(it, SECOND) }
    }

    fun stopTimer() {
        tick?.let { handler.removeCallbacks(it) }
        tick = null
        remaining.onNext(0L)
    }
}

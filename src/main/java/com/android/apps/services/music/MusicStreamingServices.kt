/*
 * A started service that takes commands as intent actions and drives one PlaybackHost over the
 * play queue stored in Realm. Each command writes to the shared Realm objects, such as the queue
 * index, the playback state and the timing, and views like the bottom bar watch those objects. The
 * state moves to LOADING in play, to PLAYING in onPrepared or resume, to PAUSE in pause, and to
 * STOP on stop, on error or at the end of a queue with no repeat. While playing, timingUpdate
 * writes the position every second. The realm, the state, the queue and the host are made lazily
 * on first use and freed in onDestroy.
 */
package com.android.apps.services.music

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.os.bundleOf
import app.player.task.PlaybackHost
import com.android.apps.realm.Realm_ExtensionsKt
import com.android.apps.realm.model.PlaybackState
import com.android.apps.realm.model.RepeatMode
import com.android.apps.utils.prefs.Preferences
import com.android.apps.utils.prefs.get
import io.realm.Realm

/**
 * Plays the queue and keeps the playback state and the queue's index current.
 */
class MusicStreamingServices : Service(), PlaybackHost.Listener {

    /**
     * Actions carry the class name as a prefix, so they cannot clash with other intents.
     */
    companion object {
        private const val PREFIX = "com.android.apps.services.music.MusicStreamingServices"
        const val ACTION_INIT = "$PREFIX.ACTION_INIT"
        const val ACTION_PLAY = "$PREFIX.ACTION_PLAY"
        const val ACTION_PAUSE = "$PREFIX.ACTION_PAUSE"
        const val ACTION_NEXT = "$PREFIX.ACTION_NEXT"
        const val ACTION_PREV = "$PREFIX.ACTION_PREV"
        const val ACTION_REPEAT = "$PREFIX.ACTION_REPEAT"
        const val ACTION_SEEK = "$PREFIX.ACTION_SEEK"
        const val ACTION_STOP = "$PREFIX.ACTION_STOP"
        const val ACTION_PLAY_POSITION = "$PREFIX.ACTION_PLAY_POSITION"
        const val KEY_SEEK_TIMING = "$PREFIX.KEY_SEEK_TIMING"
        const val KEY_POSITION = "$PREFIX.KEY_POSITION"
        private const val DEFAULT_STREAMING_URL = "https://api.albumfeed.example/stream/"
        private const val TIMING_INTERVAL = 1000L

        fun sendCommand(context: Context, action: String, extras: Bundle? = null) {
            // startService starts the service if it is not running and then hands the intent to
            // onStartCommand.
            context.startService(Intent(context, MusicStreamingServices::class.java).setAction(action).apply {
                extras?.let { putExtras(it) }
            })
        }

        fun playSong(context: Context, position: Int) =
            sendCommand(context, ACTION_PLAY_POSITION, bundleOf(KEY_POSITION to position))
    }

    /**
     * The realm opens on the thread that first touches it, which is the main thread for service
     * callbacks, and playbackState and queue are managed objects of that realm.
     */
    private val realm by lazy { Realm.getDefaultInstance() }
    private val playbackState by lazy { Realm_ExtensionsKt.getPlaybackState(realm) }
    private val queue by lazy { Realm_ExtensionsKt.getPlayQueue(realm) }
    private val host by lazy { PlaybackHost(this) }
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Keeps posting itself every TIMING_INTERVAL until removeCallbacks drops it.
     */
    private val timingUpdate = object : Runnable {
        override fun run() {
            playbackState.updateTiming(host.currentPosition)
            handler.postDelayed(this, TIMING_INTERVAL)
        }
    }

    /**
     * Returns null, so the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            // Resumes only from PAUSE; from any other state it plays the current index from its
            // start.
            ACTION_PLAY -> if (playbackState.playbackStateValue == PlaybackState.PAUSE) resume() else play(queue.index)
            ACTION_PAUSE -> pause()
            // Wraps around: in a queue of 5, index 4 goes to 0.
            ACTION_NEXT -> play(if (queue.index + 1 < queue.items.size) queue.index + 1 else 0)
            // Wraps from 0 to the last index; an empty queue gives -1, which play rejects.
            ACTION_PREV -> play(if (queue.index > 0) queue.index - 1 else queue.items.size - 1)
            // Cycles NONE to ALL to ONE and back to NONE.
            ACTION_REPEAT -> playbackState.updateRepeatMode(
                when (playbackState.repeatModeValue) {
                    RepeatMode.NONE -> RepeatMode.ALL
                    RepeatMode.ALL -> RepeatMode.ONE
                    RepeatMode.ONE -> RepeatMode.NONE
                }
            )
            // A missing extra reads as -1 and is dropped; the timing is written at once instead of
            // waiting for the next tick.
            ACTION_SEEK -> intent.getIntExtra(KEY_SEEK_TIMING, -1).takeIf { it >= 0 }?.let {
                host.seekTo(it)
                playbackState.updateTiming(it)
            }
            ACTION_STOP -> stop()
            // Without KEY_POSITION it plays the current index again.
            ACTION_PLAY_POSITION -> play(intent.getIntExtra(KEY_POSITION, queue.index))
            // ACTION_INIT only starts the service.
        }
        // If the process is killed, the system does not recreate the service until a new command
        // arrives.
        return START_NOT_STICKY
    }

    private fun play(position: Int) {
        // Positions out of range, which means every position when the queue is empty, are ignored
        // before any state changes.
        if (position !in queue.items.indices) return
        // The index is written before the song is read, so a null song ends play with the index
        // already moved.
        queue.updateIndex(position)
        val song = queue.currentSong() ?: return
        // The stream address is rebuilt on every play from the stored base and the song id; it is
        // written in a transaction because it changes a stored object.
        Realm_ExtensionsKt.executeInTransaction(realm) {
            song.url = Preferences.default.get(Preferences.KEY_STREAMING_URL, DEFAULT_STREAMING_URL) + song.id
        }
        playbackState.updatePlaybackInfo(song.id, song.title, song.subtitle, 0, song.thumbnailUrl)
        playbackState.updatePlaybackState(PlaybackState.LOADING)
        // No ticks run while loading; onPrepared posts them again once the song starts.
        handler.removeCallbacks(timingUpdate)
        host.play(song.url)
    }

    private fun resume() {
        host.resume()
        playbackState.updatePlaybackState(PlaybackState.PLAYING)
        // post runs the first tick at once rather than a second later.
        handler.post(timingUpdate)
    }

    private fun pause() {
        host.pause()
        // Ticks stop before PAUSE is written, so the last stored position stays where playback
        // stopped.
        handler.removeCallbacks(timingUpdate)
        playbackState.updatePlaybackState(PlaybackState.PAUSE)
    }

    private fun stop() {
        host.stop()
        handler.removeCallbacks(timingUpdate)
        playbackState.updatePlaybackState(PlaybackState.STOP)
    }

    override fun onPrepared(duration: Int) {
        playbackState.updateDuration(duration)
        playbackState.updatePlaybackState(PlaybackState.PLAYING)
        handler.post(timingUpdate)
    }

    /** At the end of a song the repeat mode decides what plays next. */
    override fun onCompletion() {
        handler.removeCallbacks(timingUpdate)
        when (playbackState.repeatModeValue) {
            RepeatMode.ONE -> {
                // Repeat one replays the song, and the timing is set to 0 at once so the display
                // does not wait for a tick.
                host.restart()
                playbackState.updateTiming(0)
                handler.post(timingUpdate)
            }
            // Wraps with the remainder: in a queue of 5, index 4 goes to 0.
            RepeatMode.ALL -> play((queue.index + 1) % queue.items.size)
            // At the last song the timing goes back to 0 and STOP is written, while the host is
            // left as it is.
            RepeatMode.NONE -> if (queue.index + 1 < queue.items.size) play(queue.index + 1) else {
                playbackState.updateTiming(0)
                playbackState.updatePlaybackState(PlaybackState.STOP)
            }
        }
    }

    /**
     * Handled exactly like ACTION_STOP.
     */
    override fun onError() = stop()

    override fun onDestroy() {
        // Ticks are removed first, because timingUpdate reads both the host and the realm, which
        // are freed next in that order.
        handler.removeCallbacks(timingUpdate)
        host.release()
        realm.close()
        super.onDestroy()
    }
}

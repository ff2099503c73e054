/*
 * Reads the stored playback state from Realm when the bar is built and binds it into the inflated
 * layout. While the bar is attached, each change to that Realm object rebinds every field. The
 * button does not change state itself. It sends a command to the music service, the service writes
 * the new state, and the change listener then refreshes the bar.
 */
package com.android.apps.components.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.android.apps.R
import com.android.apps.databinding.LayoutPlayerBottomBarBinding
import com.android.apps.realm.Realm_ExtensionsKt
import com.android.apps.realm.model.PlaybackState
import com.android.apps.realm.model.RealmPlaybackState
import com.android.apps.services.music.MusicStreamingServices
import io.realm.ObjectChangeSet
import io.realm.Realm
import io.realm.RealmObjectChangeListener

/**
 * The bar under the pages: the playing song's title and progress, and a play/pause button.
 */
class PlayerBottomBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), RealmObjectChangeListener<RealmPlaybackState> {

    private val realm = Realm.getDefaultInstance()
    /**
     * A managed object of the realm opened above, so it stays readable only while that realm is
     * open.
     */
    private val playbackState = Realm_ExtensionsKt.getPlaybackState(realm)
    /**
     * Passing this with attachToParent true adds the inflated layout as this FrameLayout's child.
     */
    private val binding: LayoutPlayerBottomBarBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_player_bottom_bar, this, true)

    init {
        binding.playbackState = playbackState
        binding.imageButtonPlayback.setOnClickListener {
            // Any state other than PLAYING, such as LOADING or STOP, sends ACTION_PLAY; the
            // service resumes only from PAUSE and otherwise plays the current queue index from its
            // start.
            val action = if (playbackState.playbackStateValue == PlaybackState.PLAYING) {
                MusicStreamingServices.ACTION_PAUSE
            } else {
                MusicStreamingServices.ACTION_PLAY
            }
            MusicStreamingServices.sendCommand(it.context, action)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener exists only while attached, so a detached bar gets no updates.
        playbackState.addChangeListener(this)
    }

    override fun onDetachedFromWindow() {
        playbackState.removeChangeListener(this)
        super.onDetachedFromWindow()
    }

    override fun onChange(t: RealmPlaybackState, changeSet: ObjectChangeSet?) {
        // Rebinds every expression; the change set is not consulted.
        binding.invalidateAll()
    }
}

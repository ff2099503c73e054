/*
 * Inflates the generated binding classes without an activity and checks what each one writes into
 * its views. Album, song and queue-song rows are bound to Realm objects or plain songs, then
 * executePendingBindings applies the values at once. The player test binds one PlaybackState in
 * LOADING to both the bottom bar and the now-playing layout. The now-playing layout also gets a
 * NowPlayingViewModel and a resumed LifecycleOwner, so changes coming from the view model reach
 * the views.
 */
package com.android.apps

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.android.apps.content.song.Song
import com.android.apps.databinding.FragmentNowPlayingBindingImpl
import com.android.apps.databinding.ItemAlbumBindingImpl
import com.android.apps.databinding.ItemQueueSongBindingImpl
import com.android.apps.databinding.ItemSongBindingImpl
import com.android.apps.databinding.LayoutPlayerBottomBarBindingImpl
import com.android.apps.realm.RealmUtils
import com.android.apps.realm.Realm_ExtensionsKt
import com.android.apps.realm.model.PlaybackState
import com.android.apps.repository.config.Config
import com.android.apps.views.fragments.child.nowplaying.NowPlayingViewModel
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    private val inflater = LayoutInflater.from(AppRule.app)
    /**
     * The parent supplies layout params for inflation; attach is false, so the rows are never
     * added to it.
     */
    private val parent = FrameLayout(AppRule.app)

    /**
     * The cast to the expected Impl class fails with ClassCastException if a layout produces a
     * different binding.
     */
    private inline fun <reified T : ViewDataBinding> inflate(layout: Int): T =
        DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, parent, false) as T

    @Test
    fun theListRowsShowWhatIsBoundToThem() {
        // Called before getDefaultInstance, because these tests do not go through
        // AppRule.startApp.
        RealmUtils.INSTANCE.initialize(AppRule.app)
        val realm = Realm.getDefaultInstance()
        val album = Realm_ExtensionsKt.createRealmAlbum(realm, Config.Album("a", "Album A", ""))
        inflate<ItemAlbumBindingImpl>(R.layout.item_album).apply {
            realmAlbum = album
            executePendingBindings()
            assertEquals("Album A", textTitleAlbum.text)
            assertEquals(R.drawable.ic_star_border_red_24dp, shadowOf(imageFavoriteAlbum.drawable).createdFromResId)
            album.changeFavorite()
            // invalidateAll followed by executePendingBindings reapplies every expression, so the
            // new favourite shows without waiting for a change notification.
            invalidateAll()
            executePendingBindings()
            assertEquals(R.drawable.ic_star_red_24dp, shadowOf(imageFavoriteAlbum.drawable).createdFromResId)
        }
        inflate<ItemSongBindingImpl>(R.layout.item_song).apply {
            song = Song("s", "Song S", "", "")
            executePendingBindings()
            assertEquals("Song S", textTitleItemSong.text)
        }
        inflate<ItemQueueSongBindingImpl>(R.layout.item_queue_song).apply {
            song = Realm_ExtensionsKt.createSong(realm, Song("q", "Song Q", "", ""))
            // A playing row is expected to show its title in the primary colour and the play_arrow
            // icon.
            isPlaying = true
            executePendingBindings()
            assertEquals("Song Q", textLine1.text)
            assertEquals(AppRule.app.getColor(R.color.colorPrimary), textLine1.currentTextColor)
            assertEquals(R.drawable.ic_play_arrow_white_24dp, shadowOf(imageButtonAction.drawable).createdFromResId)
        }
    }

    @Test
    fun playerViewsShowTheSpinnerWhileLoadingAndTheTimerOnlyAboveZero() {
        RealmUtils.INSTANCE.initialize(AppRule.app)
        val state = Realm_ExtensionsKt.getPlaybackState(Realm.getDefaultInstance())
        // 200000 ms is the duration: it becomes the progress bar's max and, as 200 s, the end time
        // 3:20.
        state.updatePlaybackInfo("s", "Song S", "", 200000, "")
        state.updatePlaybackState(PlaybackState.LOADING)
        inflate<LayoutPlayerBottomBarBindingImpl>(R.layout.layout_player_bottom_bar).apply {
            playbackState = state
            executePendingBindings()
            assertEquals("Song S", textTitle.text)
            // While LOADING, the playback button is hidden; the now-playing layout shows an
            // indicator instead.
            assertEquals(View.INVISIBLE, imageButtonPlayback.visibility)
            assertEquals(200000, progressBarPlayer.max)
        }
        val owner = object : LifecycleOwner {
            // RESUMED, so bindings that observe lifecycle-aware data treat this owner as active
            // and deliver updates.
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        // The view model takes the same config instance the app uses.
        val viewModel = NowPlayingViewModel((com.android.apps.repository.config.ConfigRepository.Companion as
                com.android.apps.repository.config.ConfigRepository.Companion).getInstance())
        inflate<FragmentNowPlayingBindingImpl>(R.layout.fragment_now_playing).apply {
            playbackState = state
            this.viewModel = viewModel
            lifecycleOwner = owner
            executePendingBindings()
            assertEquals(View.INVISIBLE, imageButtonPlayback.visibility)
            assertEquals(View.VISIBLE, indicatorView.visibility)
            assertEquals("3:20", textTimingEnd.text)
            // The timer label is taken as the sibling just before the timer button, so this
            // depends on that order in the layout.
            val timerLabel = (imageButtonTimer.parent as android.view.ViewGroup).let { it.getChildAt(it.indexOfChild(imageButtonTimer) - 1) }
            // The label stays hidden while no countdown is running.
            assertEquals(View.GONE, timerLabel.visibility)
            // A countdown above zero shows the label once the posted update runs on the idled main
            // looper and the binding is reapplied.
            viewModel.updateTimerCountdown(5000)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            executePendingBindings()
            assertEquals(View.VISIBLE, timerLabel.visibility)
        }
    }
}

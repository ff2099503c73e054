/*
 * Plays a three-song queue through MusicStreamingServices under Robolectric and checks both the
 * state kept in Realm and the views bound to it. Setup registers each song's stream address with
 * ShadowMediaPlayer, fills the play queue and drains the service intents already started. The
 * service runs only when AppRule.deliverServiceIntents hands it the started intents. So every
 * click that sends a command must be followed by that call before the Realm state is checked. Time
 * moves with idleFor on the main looper, so song ends and the sleep timer fire without real
 * waiting.
 */
package com.android.apps

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.apps.components.recyclerview.itemtouch.ItemTouchHelperAdapter
import com.android.apps.content.song.Song
import com.android.apps.databinding.LayoutPlayerBottomBarBinding
import com.android.apps.realm.Realm_ExtensionsKt
import com.android.apps.realm.model.PlaybackState
import com.android.apps.realm.model.RepeatMode
import com.android.apps.services.music.MusicStreamingServices
import com.android.apps.views.activities.main.MainActivity
import com.android.apps.views.fragments.child.nowplaying.NowPlayingFragment
import io.github.deweyreed.scrollhmspicker.ScrollHmsPicker
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    private lateinit var activity: MainActivity
    /**
     * These are getters, not fields, so each use fetches again through getDefaultInstance after
     * startApp has run.
     */
    private val realm get() = Realm.getDefaultInstance()
    private val state get() = Realm_ExtensionsKt.getPlaybackState(realm)
    private val queue get() = Realm_ExtensionsKt.getPlayQueue(realm)

    /** The device's part: each song's stream is known to the media player and lasts 3 s. */
    @Before
    fun startWithAQueueOfThreeSongs() {
        AppRule.startApp(online = false)
        activity = AppRule.launchMain().get()
        // Ids s1 to s3 give the titles Song s1 to Song s3 checked below.
        val songs = listOf("s1", "s2", "s3").map { Song(it, "Song $it", "Artist", "") }
        songs.forEach {
            // Each address must match the streaming address set by AppRule plus the song id, or
            // the shadow player has no info for it; the 0 means no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppRule.server.baseUrl() + "/stream/" + it.id),
                ShadowMediaPlayer.MediaInfo(3000, 0))
        }
        queue.addAll(songs)
        // Drains the intents caused by filling the queue, so later calls see only the ones they
        // started.
        AppRule.deliverServiceIntents()
    }

    /**
     * Moves the main looper's clock forward, running everything that falls due within that time.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun play(position: Int) {
        MusicStreamingServices.playSong(activity, position)
        AppRule.deliverServiceIntents()
        // The extra 10 ms lets work posted by the start command run before the test reads the
        // state.
        advance(10)
    }

    private fun openNowPlaying(): View {
        activity.findViewById<View>(R.id.player_bottom_bar).performClick()
        // Waits for the fragment's view, not just the fragment, since the transaction is committed
        // asynchronously.
        AppRule.idleUntil { activity.supportFragmentManager.findFragmentByTag(NowPlayingFragment::class.java.name)?.view != null }
        return activity.supportFragmentManager.findFragmentByTag(NowPlayingFragment::class.java.name)!!.requireView()
    }

    /**
     * Names the resource the ImageView's drawable was created from.
     */
    private fun drawableOf(view: View, id: Int) = shadowOf(view.findViewById<ImageView>(id).drawable).createdFromResId

    @Test
    fun aSongPlaysAndTheBottomBarFollowsTogglesAndOpensNowPlayingOnce() {
        play(1)
        assertEquals(PlaybackState.PLAYING, state.playbackStateValue)
        assertEquals("Song s2", state.title)
        // The 3000 ms duration is the one registered with the shadow player.
        assertEquals(3000, state.duration)
        val bar = activity.findViewById<View>(R.id.player_bottom_bar)
        // The bar's first child is the root of the bound layout, and getBinding returns its
        // binding.
        val binding = DataBindingUtil.getBinding<LayoutPlayerBottomBarBinding>((bar as ViewGroup).getChildAt(0))!!
        AppRule.idleUntil { binding.textTitle.text == "Song s2" }
        assertEquals(R.drawable.ic_pause_white_36dp, drawableOf(bar, R.id.image_button_playback))

        bar.findViewById<ImageView>(R.id.image_button_playback).performClick()
        // The click only starts the service with ACTION_PAUSE; the state changes once that intent
        // is delivered.
        assertEquals(listOf(MusicStreamingServices.ACTION_PAUSE), AppRule.deliverServiceIntents())
        assertEquals(PlaybackState.PAUSE, state.playbackStateValue)
        AppRule.idleUntil { drawableOf(bar, R.id.image_button_playback) == R.drawable.ic_play_arrow_white_36dp }

        openNowPlaying()
        // A second click while now-playing is open must not add another fragment.
        bar.performClick()
        AppRule.idleUntil { true }
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is NowPlayingFragment })
    }

    @Test
    fun nowPlayingButtonsDriveTheServiceAndThePageIsKept() {
        play(0)
        var view = openNowPlaying()
        assertEquals("Song s1", view.findViewById<TextView>(R.id.text_title).text)
        // 3000 ms is shown as 0:03.
        assertEquals("0:03", view.findViewById<TextView>(R.id.text_timing_end).text)

        view.findViewById<View>(R.id.image_button_next).performClick()
        AppRule.deliverServiceIntents()
        advance(10)
        // Next moves the index from 0 to 1 once the intent is delivered and 10 ms have run.
        assertEquals(1, queue.index)
        view.findViewById<View>(R.id.image_button_prev).performClick()
        AppRule.deliverServiceIntents()
        advance(10)
        assertEquals(0, queue.index)
        AppRule.idleUntil { view.findViewById<TextView>(R.id.text_title).text == "Song s1" }

        view.findViewById<View>(R.id.image_button_playback).performClick()
        AppRule.deliverServiceIntents()
        assertEquals(PlaybackState.PAUSE, state.playbackStateValue)
        view.findViewById<View>(R.id.image_button_playback).performClick()
        AppRule.deliverServiceIntents()
        assertEquals(PlaybackState.PLAYING, state.playbackStateValue)

        // Each repeat click steps through ALL, ONE and NONE, in that order, from the mode the
        // setup leaves.
        for ((mode, icon) in listOf(RepeatMode.ALL to R.drawable.ic_repeat_white_24dp,
                RepeatMode.ONE to R.drawable.ic_repeat_one_white_24dp, RepeatMode.NONE to R.drawable.ic_repeat_grey_24dp)) {
            view.findViewById<View>(R.id.image_button_repeat).performClick()
            AppRule.deliverServiceIntents()
            assertEquals(mode, state.repeatModeValue)
            AppRule.idleUntil { drawableOf(view, R.id.image_button_repeat) == icon }
        }

        view.findViewById<ViewPager>(R.id.view_pager_now_playing).currentItem = 1
        view.findViewById<View>(R.id.image_button_back).performClick()
        AppRule.idleUntil { activity.supportFragmentManager.findFragmentByTag(NowPlayingFragment::class.java.name) == null }
        view = openNowPlaying()
        // The page chosen before closing comes back on reopening, so the choice outlives the
        // fragment.
        assertEquals(1, view.findViewById<ViewPager>(R.id.view_pager_now_playing).currentItem)
    }

    @Test
    fun dragOnTheSeekBarSeeksAndTheElapsedTimeFollows() {
        play(0)
        val view = openNowPlaying()
        val seekBar = view.findViewById<SeekBar>(R.id.seekbar_progress)
        // Calls the listener as a user drag would, with fromUser true, at 2000 ms; the elapsed
        // label updates at once, while the seek goes through the service.
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 2000, true)
        assertEquals("0:02", view.findViewById<TextView>(R.id.text_timing_start).text)
        assertEquals(listOf(MusicStreamingServices.ACTION_SEEK), AppRule.deliverServiceIntents())
        // The seek point becomes the stored timing once ACTION_SEEK is delivered.
        assertEquals(2000, state.timing)
        advance(600)
        // Only a lower bound holds after 600 ms of play, since the exact timing depends on how
        // often it is refreshed.
        assertEquals(true, state.timing >= 2000)
    }

    @Test
    fun queueRowsPlayOnTapAndADragKeepsTheIndexOnThePlayingSong() {
        play(1)
        val view = openNowPlaying()
        view.findViewById<ViewPager>(R.id.view_pager_now_playing).currentItem = 1
        val list = view.findViewById<RecyclerView>(R.id.list_queue)
        AppRule.idleUntil { list.childCount == 3 }
        val colorOf = { row: Int -> ((list.getChildAt(row) as ViewGroup).getChildAt(0) as TextView).currentTextColor }
        // Row 1 holds the playing song s2, so it is drawn in the primary colour.
        assertEquals(activity.getColor(R.color.colorPrimary), colorOf(1))

        list.getChildAt(2).performClick()
        AppRule.deliverServiceIntents()
        // Tapping row 2 plays it, and the index moves to 2.
        assertEquals(2, queue.index)
        AppRule.idleUntil { colorOf(2) == activity.getColor(R.color.colorPrimary) && colorOf(1) != colorOf(2) }

        (list.adapter as ItemTouchHelperAdapter).apply {
            // Two one-step moves carry the playing row from 2 to 0, and onEndedMoved reports the
            // whole drag from 2 to 0; the queue becomes s3, s1, s2, and the index follows s3 to 0.
            onItemMove(2, 1)
            onItemMove(1, 0)
            onEndedMoved(2, 0)
        }
        assertEquals(listOf("s3", "s1", "s2"), queue.items.map { it.id })
        assertEquals(0, queue.index)

        // The row the drag shifted plays the song it shows.
        AppRule.idleUntil { true }
        (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }
            .first { (it.getChildAt(0) as TextView).text == "Song s1" }.performClick()
        AppRule.deliverServiceIntents()
        // s1 now sits at index 1, which is the index the tapped row must play.
        assertEquals(1, queue.index)
        assertEquals("Song s1", state.title)
    }

    @Test
    fun sleepTimerCountsDownAndStopsPlaybackAndDisableStopsIt() {
        play(0)
        val view = openNowPlaying()
        // Opens the timer dialog and sets the picker to the given seconds; the caller chooses
        // which button to press.
        val setTimer = { seconds: Int ->
            view.findViewById<View>(R.id.image_button_timer).performClick()
            AppRule.idleUntil { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<ScrollHmsPicker>(R.id.timePicker).apply { hours = 0; minutes = 0; this.seconds = seconds }
            dialog
        }
        // The positive button starts the countdown, and its text is in the primary colour.
        setTimer(3).getButton(DialogInterface.BUTTON_POSITIVE).apply { assertEquals(activity.getColor(R.color.colorPrimary), currentTextColor) }.performClick()
        // advance(0) runs the work already due, including the toast.
        advance(0)
        assertEquals("Music will stop after   3 seconds", ShadowToast.getTextOfLatestToast())
        advance(1000)
        // One second in, the label reads 0:02.
        AppRule.idleUntil { timerLabel(view)?.text == "0:02" }
        advance(2000)
        // At 3 s the timer sends ACTION_STOP, and delivering it stops playback.
        assertEquals(listOf(MusicStreamingServices.ACTION_STOP), AppRule.deliverServiceIntents())
        assertEquals(PlaybackState.STOP, state.playbackStateValue)
        // The label hides again once the countdown has ended.
        AppRule.idleUntil { timerLabel(view)?.visibility == View.GONE }

        // The neutral button disables the timer, so no stop arrives even 6 s later.
        setTimer(5).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        advance(0)
        advance(6000)
        assertEquals(emptyList<String>(), AppRule.deliverServiceIntents())
    }

    private fun timerLabel(view: View): TextView? {
        val timer = view.findViewById<View>(R.id.image_button_timer)
        val parent = timer.parent as ViewGroup
        // The as? cast gives null when the view before the timer button is not a TextView.
        return parent.getChildAt(parent.indexOfChild(timer) - 1) as? TextView
    }

    @Test
    fun theRepeatModeDecidesWhatFollowsTheEndOfASong() {
        play(1)
        // 3100 ms passes the 3000 ms song length; with no repeat, s2 ends and s3 plays.
        advance(3100)
        assertEquals(2, queue.index)
        assertEquals(PlaybackState.PLAYING, state.playbackStateValue)
        // When s3, the last song, ends, playback stops and the index stays at 2.
        advance(3100)
        assertEquals(2, queue.index)
        assertEquals(PlaybackState.STOP, state.playbackStateValue)

        // With ALL, the end of the last song wraps to index 0.
        state.updateRepeatMode(RepeatMode.ALL)
        play(2)
        advance(3100)
        assertEquals(0, queue.index)
        assertEquals("Song s1", state.title)

        // With ONE, the same song restarts, so the index stays at 0 and the timing is back under
        // one second.
        state.updateRepeatMode(RepeatMode.ONE)
        advance(3100)
        assertEquals(0, queue.index)
        assertEquals(PlaybackState.PLAYING, state.playbackStateValue)
        assertEquals(true, state.timing < 1000)
    }
}

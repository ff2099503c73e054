/*
 * Robolectric tests of the songs screen. The first test starts the app online, opens the first
 * album, and waits until its song list holds all seven songs, which the test name says come from
 * more than one page. It then taps the third row and checks that exactly one play-position intent
 * reaches the music service and that the play queue holds the whole album with index 2. The second
 * test starts offline, opens the songs screen for a playlist id the server does not know, and
 * expects a toast and an empty list.
 */
package com.android.apps

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.apps.realm.Realm_ExtensionsKt
import com.android.apps.services.music.MusicStreamingServices
import com.android.apps.utils.fragment.push
import com.android.apps.views.fragments.songs.SongsFragment
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SongsTest {

    @Test
    fun albumTapListsItsSongsAcrossPagesAndASongTapPlaysTheAlbumFromThere() {
        AppRule.startApp(online = true)
        val activity = AppRule.launchMain().get()
        val albums = activity.findViewById<RecyclerView>(R.id.recycler_view_albums)
        AppRule.idleUntil { albums.childCount > 0 }
        albums.getChildAt(0).performClick()
        AppRule.idleUntil { activity.findViewById<RecyclerView>(R.id.recycler_view_songs)?.adapter?.itemCount == 7 }
        val songs = activity.findViewById<RecyclerView>(R.id.recycler_view_songs)
        AppRule.idleUntil { songs.childCount > 2 }
        assertEquals("Sunrise Steps", songs.getChildAt(0).findViewById<TextView>(R.id.text_title_item_song).text.toString())
        // Clears the intents sent so far, so that the next assertion sees only the intent caused
        // by the tap.
        AppRule.deliverServiceIntents()

        songs.getChildAt(2).performClick()
        assertEquals(listOf(MusicStreamingServices.ACTION_PLAY_POSITION), AppRule.deliverServiceIntents())
        val queue = Realm_ExtensionsKt.getPlayQueue(Realm.getDefaultInstance())
        assertEquals(7, queue.items.size)
        assertEquals("Long Shadows", queue.items[6]!!.title)
        // The tapped child is row 2 because the list is still at the top. The queue therefore
        // starts playing from that row of the full album.
        assertEquals(2, queue.index)
    }

    @Test
    fun aPlaylistTheServerDoesNotKnowShowsAMessage() {
        AppRule.startApp(online = false)
        val activity = AppRule.launchMain().get()
        // Pushed straight into the main pager's container, so the fragment loads without an album
        // tap.
        activity.supportFragmentManager.push(SongsFragment.getInstance("PLunknown"), container = R.id.layout_view_pager_main)
        AppRule.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Could not load the songs of this album.", ShadowToast.getTextOfLatestToast())
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.recycler_view_songs).adapter!!.itemCount)
    }
}

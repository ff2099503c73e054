package com.android.apps

import androidx.recyclerview.widget.RecyclerView
import com.android.apps.components.recyclerview.adapter.albums.RealmAlbumAdapter
import com.android.apps.components.recyclerview.adapter.queue.RealmQueueAdapter
import com.android.apps.content.song.Song
import com.android.apps.realm.RealmUtils
import com.android.apps.realm.Realm_ExtensionsKt
import com.android.apps.realm.model.PlaybackState
import com.android.apps.realm.model.RealmPlaybackState
import com.android.apps.realm.model.RealmQueue
import com.android.apps.realm.model.RealmSong
import com.android.apps.repository.config.Config
import io.realm.ObjectChangeSet
import io.realm.Realm
import io.realm.RealmObjectChangeListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RealmDataTest {
    /**
     * Set anew by `emptyStore` before each test and used by `queueOf` and every direct query.
     */
    private lateinit var realm: Realm

    @Before
    fun emptyStore() {
        RealmUtils.INSTANCE.initialize(AppRule.app)
        realm = Realm.getDefaultInstance()
    }

    private fun album(id: String) = Config.Album(id, "Title $id", "")

    /**
     * Appends to the single stored play queue rather than creating a new one. For example, ids
     * "a", "b" become songs titled "Song a" and "Song b", in that order.
     */
    private fun queueOf(vararg ids: String): RealmQueue = Realm_ExtensionsKt.getPlayQueue(realm).apply {
        addAll(ids.map { Song(it, "Song $it", "", "") })
    }

    @Test
    fun initializeSeedsOneStateAndOneQueueAndAddsNoneWhenRunAgain() {
        // This is the second initialization in this test, after the one in `emptyStore`. The
        // counts must still be one each.
        RealmUtils.INSTANCE.initialize(AppRule.app)
        realm = Realm.getDefaultInstance()
        assertEquals(1, realm.where(RealmPlaybackState::class.java).findAll().size)
        assertEquals(1, realm.where(RealmQueue::class.java).findAll().size)
    }

    @Test
    fun albumsAreStoredOncePerIdAndFavouritesFollowChangeFavorite() {
        // "a" appears twice in one call, and "b" comes again in a later call. Only two albums may
        // remain, in the order they were first seen.
        Realm_ExtensionsKt.initRealmAlbums(realm, listOf(album("a"), album("b"), album("a")))
        Realm_ExtensionsKt.initRealmAlbums(realm, listOf(album("b")))
        assertEquals(listOf("a", "b"), Realm_ExtensionsKt.getAllAlbums(realm).map { it.id })
        // Queried once, before any toggle. The two assertions below show the result is live and
        // follows each toggle without a new query.
        val favorites = Realm_ExtensionsKt.getFavoriteAlbums(realm)
        Realm_ExtensionsKt.getRealmAlbum(realm, "b").changeFavorite()
        assertEquals(listOf("b"), favorites.map { it.id })
        Realm_ExtensionsKt.getRealmAlbum(realm, "b").changeFavorite()
        assertEquals(0, favorites.size)
    }

    @Test
    fun queueAddKeepsOneCopyMovesOnlyWhenAskedAndKeepsTheIndexOnThePlayingSong() {
        val queue = queueOf("a", "b", "c")
        // The index is 2, so "c" is the playing song. Then "c" is re-added at 0 without
        // `moveIfExists`, so it stays where it is.
        queue.updateIndex(2)
        queue.add(Song("c", "Song c", "", ""), 0)
        assertEquals(listOf("a", "b", "c"), queue.items.map { it.id })
        // With `moveIfExists`, the existing "c" moves from 2 to 1, giving a, c, b. The index
        // follows it to 1.
        queue.add(Song("c", "Song c", "", ""), 1, moveIfExists = true)
        assertEquals(listOf("a", "c", "b"), queue.items.map { it.id })
        assertEquals("c", queue.currentSong()!!.id)
        // With no position given, "b" goes to the front, giving b, a, c. The playing "c" is now at
        // index 2.
        queue.add(Song("b", "Song b", "", ""), moveIfExists = true)
        assertEquals(listOf("b", "a", "c"), queue.items.map { it.id })
        assertEquals("c", queue.currentSong()!!.id)
        // Inserting the new "d" at 1 gives b, d, a, c, which pushes "c" to index 3.
        queue.add(Song("d", "Song d", "", ""), 1)
        assertEquals(listOf("b", "d", "a", "c"), queue.items.map { it.id })
        assertEquals("c", queue.currentSong()!!.id)
        // Four distinct ids were added, so there are four stored songs. Re-adding or moving a song
        // creates no second copy.
        assertEquals(4, realm.where(RealmSong::class.java).findAll().size)
        // Equal songs (same id) hash alike, whatever their other fields hold.
        assertEquals(1, hashSetOf(queue.currentSong(), RealmSong().apply { id = "c"; title = "Other" }).size)
    }

    @Test
    fun moveKeepsTheIndexOnThePlayingSong() {
        val queue = queueOf("a", "b", "c", "d", "e")
        // Each pair is (from, to) mapped to the index expected afterwards. Each case runs on the
        // order the previous move left, with index 2 set first. For (0,4), a b c d e becomes b c d
        // e a, and the song at 2 moves to 1. For (2,4), the playing song itself moves, so the
        // index becomes 4.
        for ((move, expected) in listOf(Pair(0, 4) to 1, Pair(4, 0) to 3, Pair(2, 4) to 4, Pair(0, 1) to 2)) {
            queue.updateIndex(2)
            queue.move(move.first, move.second)
            assertEquals("move $move", expected, queue.index)
        }
        queue.updateIndex(3)
        // Moving the playing song to the front must set the index to 0. `currentSong` must then
        // agree with the first item.
        queue.move(3, 0)
        assertEquals(0, queue.index)
        assertEquals(queue.items[0], queue.currentSong())
    }

    @Test
    fun aWriteThatThrowsIsRolledBackAndLeavesNoTransactionOpen() {
        val queue = queueOf("a", "b", "c")
        queue.updateIndex(0)
        // Position 5 is out of range for three items, so the move throws.
        assertTrue(runCatching { queue.move(0, 5) }.exceptionOrNull() is IndexOutOfBoundsException)
        // After the failure, no transaction may remain open, and the order and index must be as
        // before the move.
        assertFalse(realm.isInTransaction)
        assertEquals(listOf("a", "b", "c"), queue.items.map { it.id })
        assertEquals(0, queue.index)
    }

    @Test
    fun playbackUpdatesLandInOneTransactionAndTheListenerSeesTheChangedFields() {
        val state = Realm_ExtensionsKt.getPlaybackState(realm)
        val seen = mutableListOf<List<String>>()
        // Each commit adds one entry, the sorted names of the fields it changed.
        state.addChangeListener(RealmObjectChangeListener<RealmPlaybackState> { _, changeSet: ObjectChangeSet? ->
            seen += changeSet!!.changedFields.sorted()
        })
        state.updatePlaybackInfo("id1", "Title", "", 200, "")
        state.updatePlaybackState(PlaybackState.PLAYING)
        state.updateTiming(0)
        // Two entries are expected: the playback info in one commit, and the state in a second.
        // The list has no third entry, so `updateTiming(0)` must produce no notification.
        assertEquals(listOf(listOf("duration", "id", "title"), listOf("playbackState")), seen)
    }

    @Test
    fun adaptersFollowQueueAndAlbumChanges() {
        val queue = queueOf("a", "b")
        queue.updateIndex(0)
        val events = mutableListOf<String>()
        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { events += "all" }
            override fun onItemRangeChanged(start: Int, count: Int) { events += "changed $start" }
            override fun onItemRangeInserted(start: Int, count: Int) { events += "inserted $start+$count" }
            override fun onItemRangeRemoved(start: Int, count: Int) { events += "removed $start+$count" }
        }
        // Detached from a list and attached again, each adapter still follows its data.
        val reattach = { adapter: RecyclerView.Adapter<*> ->
            RecyclerView(AppRule.app).apply { this.adapter = adapter; this.adapter = null; this.adapter = adapter }
        }
        reattach(RealmQueueAdapter(queue).apply { registerAdapterDataObserver(observer) })
        queue.add(Song("c", "Song c", "", ""), 1)
        queue.updateIndex(2)
        Realm_ExtensionsKt.executeInTransaction(realm) { queue.items.removeAt(0) }
        // The order of the expected events is as follows. Inserting "c" reports one insertion at
        // 1. Moving the index from 0 to 2 reports a change for the old row and for the new playing
        // row. Removing the first item reports a removal at 0.
        assertEquals(listOf("inserted 1+1", "changed 0", "changed 2", "removed 0+1"), events)

        events.clear()
        Realm_ExtensionsKt.initRealmAlbums(realm, listOf(album("x")))
        val albums = RealmAlbumAdapter(Realm_ExtensionsKt.getAllAlbums(realm))
        albums.registerAdapterDataObserver(observer)
        reattach(albums)
        Realm_ExtensionsKt.getRealmAlbum(realm, "x").changeFavorite()
        // A favourite toggle on the album list reaches the observer as one full refresh, not as a
        // range.
        assertEquals(listOf("all"), events)
        // The adapter must hand out the very object stored in Realm, not a copy.
        assertSame(Realm_ExtensionsKt.getRealmAlbum(realm, "x"), albums.getItem(0))
    }
}

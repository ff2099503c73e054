/*
 * Keeps a stored playback queue: an ordered list of songs plus the position of the playing one.
 * Every change to the list or that position runs inside executeInTransaction on the object's
 * realm. Inserts and moves shift index so it stays on the same song. Shuffles and whole-list
 * replacements leave index as it is.
 */
package com.android.apps.realm.model

import com.android.apps.content.song.Song
import com.android.apps.realm.Realm_ExtensionsKt
import io.realm.RealmList
import io.realm.RealmObject
import java.util.Collections

open class RealmQueue : RealmObject() {

    var queueId: String = "realm_playback_queue"

    var title: String = ""

    var index: Int = -1

    var items: RealmList<RealmSong> = RealmList()

    fun updateIndex(newIndex: Int) {
        Realm_ExtensionsKt.executeInTransaction(realm) { index = newIndex }
    }

    fun clear() {
        Realm_ExtensionsKt.executeInTransaction(realm) {
            items.clear()
        }
    }

    /**
     * Example: items A,B,C,D with index 2 (C); move(0,3) gives B,C,D,A and hits the second branch,
     * so index becomes 1, still on C.
     */
    fun move(oldPos: Int, newPos: Int) {
        Realm_ExtensionsKt.executeInTransaction(realm) {
            // Keep the index on the same song after the move
            val playingIndex = index
            when {
                playingIndex == oldPos -> index = newPos
                oldPos <= playingIndex && newPos >= playingIndex -> index -= 1
                newPos <= playingIndex && oldPos >= playingIndex -> index += 1
            }
            items.move(oldPos, newPos)
        }
    }

    fun add(song: Song, position: Int = -1, moveIfExists: Boolean = false) {
        // Reuses the stored song with the same id, else creates one from song, then delegates to
        // the RealmSong overload.
        val songToAdd = Realm_ExtensionsKt.getSongById(realm, song.id) ?: Realm_ExtensionsKt.createSong(realm, song)
        add(songToAdd, position, moveIfExists)
    }

    fun addAll(realmSongs: RealmList<RealmSong>) {
        Realm_ExtensionsKt.executeInTransaction(realm) {
            // Replaces the whole list; index is not reset.
            items.clear()
            items.addAll(realmSongs)
        }
    }

    fun add(realmSong: RealmSong, position: Int = -1, moveIfExists: Boolean = false) {
        Realm_ExtensionsKt.executeInTransaction(realm) {
            // A song already in the list is never added twice; it can only be moved.
            val itemExists = items.contains(realmSong)
            if (!itemExists) {
                if (position >= 0) {
                    items.add(position, realmSong)
                    // An insert at or before the playing song pushes it down one slot.
                    if (position <= index) index += 1
                } else items.add(realmSong)
            } else {
                if (moveIfExists) {
                    val oldPosition = items.indexOf(realmSong)
                    // oldPosition is never negative here, so only an equal non-negative target
                    // skips the move.
                    if (oldPosition == position)
                        return@executeInTransaction
                    // An existing song with a negative position is moved to the front, not the
                    // end; move keeps the index on the playing song.
                    move(oldPosition, if (position < 0) 0 else position)
                }
            }
        }
    }

    fun addAll(songs: List<Song>) {
        Realm_ExtensionsKt.executeInTransaction(realm) {
            items.clear()
            songs.forEach { add(it) }
        }
    }

    fun shuffled() {
        Realm_ExtensionsKt.executeInTransaction(realm) {
            // Reorders items in place without touching index, which then points at whichever song
            // lands there.
            Collections.shuffle(items)
        }
    }

    fun indexOfId(id: String): Int {
        // The lambda's index shadows the field; return exits indexOfId with the first matching
        // position.
        items.forEachIndexed { index, song ->
            if (song.id == id) return index
        }
        return -1
    }

    fun currentSong(): RealmSong? {
        return items[index]
    }
}

/*
 * Maps one playlist entry, as Gson fills it from the response JSON, to a Song.
 */
package com.android.apps.repository.api.youtube

import com.android.apps.content.song.Song

/**
 * The parts of a playlistItems entry that a song needs.
 */
class PlaylistItem(val snippet: Snippet) {

    class Snippet(
        val title: String,
        val channelTitle: String,
        val thumbnails: Map<String, Thumbnail>?,
        val resourceId: ResourceId
    )

    class Thumbnail(val url: String)

    class ResourceId(val videoId: String)

    /**
     * The video id becomes the song id. The thumbnail is the medium one, then the default one, or
     * empty when neither exists or there is no thumbnails map.
     */
    fun toSong() = Song(
        snippet.resourceId.videoId,
        snippet.title,
        snippet.channelTitle,
        snippet.thumbnails?.let { it["medium"] ?: it["default"] }?.url ?: ""
    )
}

/*
 * Reads a whole playlist from the playlistItems endpoint one page at a time and turns each entry
 * into a Song. The request blocks, so it has to run off the main thread. The base address is read
 * from Preferences, so Preferences.inject must have run first; otherwise reading default throws.
 */
package com.android.apps.repository.api.youtube

import com.android.apps.content.song.Song
import com.android.apps.utils.prefs.Preferences
import com.android.apps.utils.prefs.get
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.result.Result
import com.google.gson.Gson
import java.io.Reader

object YoutubeApi {
    private const val DEFAULT_URL = "https://www.googleapis.com/youtube/v3"
    private const val DEFAULT_TIMEOUT = 7000

    private object PlaylistItemsDeserializer : ResponseDeserializable<PlaylistItemsResponse> {
        override fun deserialize(reader: Reader): PlaylistItemsResponse =
            Gson().fromJson(reader, PlaylistItemsResponse::class.java)
    }

    /**
     * Fetches every page of a playlist's items, blocking; throws the request's error.
     */
    fun fetchPlaylistSongs(playlistId: String, apiKey: String): List<Song> {
        // Falls back to DEFAULT_URL when no address is stored.
        val url = Preferences.default.get(Preferences.KEY_YOUTUBE_API_URL, DEFAULT_URL) + "/playlistItems"
        val songs = mutableListOf<Song>()
        var pageToken: String? = null
        do {
            // The first request has no pageToken, and each later one carries the token from the
            // page before it.
            val parameters = listOf("part" to "snippet", "playlistId" to playlistId, "key" to apiKey) +
                    (pageToken?.let { listOf("pageToken" to it) } ?: emptyList())
            // Each page gets its own 7000 ms timeout.
            val (_, _, result) = url.httpGet(parameters).timeout(DEFAULT_TIMEOUT).responseObject(PlaylistItemsDeserializer)
            val page = when (result) {
                is Result.Success -> result.value
                is Result.Failure -> throw result.error
            }
            page.items.mapTo(songs) { it.toSong() }
            pageToken = page.nextPageToken
        } while (!pageToken.isNullOrEmpty())
        return songs
    }
}

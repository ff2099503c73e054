package com.android.apps.repository.config

/**
 * The remote config: the YouTube Data API key the songs are fetched with, and the albums, each a
 * YouTube playlist.
 */
data class Config(val apiKey: String, val albums: List<Album>) {

    /**
     * The id names the playlist this album's songs come from.
     */
    data class Album(val id: String, val title: String, val thumbnail: String)
}

package com.android.apps.realm.model

/**
 * Stored by ordinal in RealmPlaybackState, so new states go at the end.
 */
enum class PlaybackState {
    /**
     * LOADING lasts from a play request until the player is prepared.
     */
    STOP, LOADING, PLAYING, PAUSE
}

package com.android.apps.realm.model

/**
 * Stored by ordinal in RealmPlaybackState, so new modes go at the end.
 */
enum class RepeatMode {
    /**
     * The repeat command cycles NONE, ALL, ONE, then back to NONE.
     */
    NONE, ONE, ALL
}

package com.android.apps.utils.prefs

import android.content.Context
import android.content.SharedPreferences

object Preferences {
    /** The outside addresses, each a setting whose default is the address the code names. */
    const val KEY_CONFIG_URL = "CONFIG_URL"
    const val KEY_YOUTUBE_API_URL = "YOUTUBE_API_URL"
    const val KEY_STREAMING_URL = "STREAMING_URL"

    /**
     * inject must run before any read. An earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var default: SharedPreferences
        private set

    fun inject(context: Context) {
        // The file is private to the app and named after its package.
        default = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }
}

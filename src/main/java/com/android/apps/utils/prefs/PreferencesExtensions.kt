/*
 * Typed get and put over SharedPreferences. Each one picks the matching getter or putter from the
 * runtime type of the default or the value. Only String, Int, Long, Float and Boolean are
 * accepted, and any other type throws IllegalArgumentException.
 */
package com.android.apps.utils.prefs

import android.content.SharedPreferences

/**
 * Reads the value stored under key with the type of default, or default when there is none.
 */
@Suppress("UNCHECKED_CAST")
fun <T> SharedPreferences.get(key: String, default: T): T = when (default) {
    is String -> getString(key, default)
    is Int -> getInt(key, default)
    is Long -> getLong(key, default)
    is Float -> getFloat(key, default)
    is Boolean -> getBoolean(key, default)
    else -> throw IllegalArgumentException("Unsupported type for $key")
} as T

fun SharedPreferences.put(key: String, value: Any) {
    // The first apply is Kotlin's scope function on the editor, and the second is Editor.apply,
    // which writes to disk in the background while this SharedPreferences sees the value at once.
    edit().apply {
        when (value) {
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is Boolean -> putBoolean(key, value)
            else -> throw IllegalArgumentException("Unsupported type for $key")
        }
    }.apply()
}

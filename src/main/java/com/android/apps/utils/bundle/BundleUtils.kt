/*
 * Bundle helpers: a typed read that falls back to a default, and a bulk writer that picks the put
 * method from each value's runtime type.
 */
package com.android.apps.utils.bundle

import android.os.Bundle

/**
 * The cast checks the exact stored type, so reading a stored Long with default 0 yields 0.
 */
inline fun <reified T> Bundle.get(key: String, default: T) = (this.get(key) as? T) ?: default

fun Bundle.init(vararg data: Pair<String, Any>): Bundle {
    for ((k, v) in data) {
        when (v) {
            is Byte -> this.putByte(k, v)
            is Int -> this.putInt(k, v)
            is Float -> this.putFloat(k, v)
            is Long -> this.putLong(k, v)
            is String -> this.putString(k, v)
            is Boolean -> this.putBoolean(k, v)
            is Array<*> -> if (v.all { it is String }) {
                // Arrays with any non-String element, and unlisted types such as Double, are
                // skipped without error.
                @Suppress("UNCHECKED_CAST")
                this.putStringArray(k, v as Array<String>)
            }
        }
    }
    return this
}

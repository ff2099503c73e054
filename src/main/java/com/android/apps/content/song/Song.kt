/*
 * A song's id, title, subtitle and thumbnail as plain values.
 */
package com.android.apps.content.song

data class Song(val id: String, val title: String, val subtitle: String, val thumbnail: String)

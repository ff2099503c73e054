package com.android.apps.repository.api.youtube

/**
 * One page of a YouTube Data API list answer; nextPageToken is absent on the last page.
 */
open class Response<T>(val items: List<T>, val nextPageToken: String?)

/*
 * Lets a JSONArray be walked in a for loop, casting each element to JSONObject.
 */
package com.android.apps.extensions

import org.json.JSONArray
import org.json.JSONObject

operator fun JSONArray.iterator(): Iterator<JSONObject> =
    (0 until length()).asSequence().map { get(it) as JSONObject }.iterator()

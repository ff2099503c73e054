/*
 * A stored album with a favourite flag. changeFavorite flips that flag inside a write transaction
 * on the album's own realm.
 */
package com.android.apps.realm.model

import com.android.apps.realm.Realm_ExtensionsKt
import io.realm.RealmObject

open class RealmAlbum : RealmObject() {

    var id: String = ""

    var title: String = ""

    var thumbnail: String = ""

    var isFavorite: Boolean = false

    fun changeFavorite() {
        Realm_ExtensionsKt.executeInTransaction(realm) { isFavorite = !isFavorite }
    }
}

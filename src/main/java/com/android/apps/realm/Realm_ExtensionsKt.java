/*
 * Helpers that read and write app data in Realm: lookups of the single queue and playback state,
 * queries on albums and songs, and creation of albums and songs. Every write goes through
 * executeInTransaction. It joins a transaction that is already open on the same Realm, so
 * initRealmAlbums can wrap many createRealmAlbum calls in a single commit. The id lookups return
 * null when nothing matches.
 */
package com.android.apps.realm;

import com.android.apps.content.song.Song;
import com.android.apps.realm.model.RealmAlbum;
import com.android.apps.realm.model.RealmPlaybackState;
import com.android.apps.realm.model.RealmQueue;
import com.android.apps.realm.model.RealmSong;
import com.android.apps.repository.config.Config;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.RealmQuery;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class Realm_ExtensionsKt {

    // The queue is created by RealmUtils.initialize, so it must exist here.
    public static final RealmQueue getPlayQueue(Realm realm) {
        RealmQueue queue = realm.where(RealmQueue.class).findFirst();
        if (queue == null) {
            // A missing row is reported as an exception instead of a null result, so callers never
            // need a null check.
            throw new NullPointerException();
        }
        return queue;
    }

    // The playback state is created by RealmUtils.initialize, so it must exist here.
    public static final RealmPlaybackState getPlaybackState(Realm realm) {
        RealmPlaybackState state = realm.where(RealmPlaybackState.class).findFirst();
        if (state == null) {
            throw new NullPointerException();
        }
        return state;
    }

    public static final void initRealmAlbums(Realm realm, List<Config.Album> albums) {
        // All albums are written in one transaction. The nested createRealmAlbum calls find it
        // already open and do not commit on their own, so one failure cancels the whole batch.
        executeInTransaction(realm, it -> {
            for (Config.Album album : albums) {
                createRealmAlbum(realm, album);
            }
            return Unit.INSTANCE;
        });
    }

    public static final RealmResults<RealmAlbum> getAllAlbums(Realm realm) {
        return realm.where(RealmAlbum.class).findAll();
    }

    public static final RealmResults<RealmAlbum> getFavoriteAlbums(Realm realm) {
        RealmQuery<RealmAlbum> query = realm.where(RealmAlbum.class);
        // The field is matched by its string name, so renaming the model property means this
        // literal must change too.
        query.equalTo("isFavorite", Boolean.valueOf(true));
        return query.findAll();
    }

    public static final RealmAlbum getRealmAlbum(Realm realm, String albumId) {
        RealmQuery<RealmAlbum> query = realm.where(RealmAlbum.class);
        query.equalTo("id", albumId);
        // Returns null when no album has this id.
        return query.findFirst();
    }

    public static final RealmAlbum createRealmAlbum(Realm realm, Config.Album album) {
        // An album that already exists is returned unchanged. Its title and thumbnail are not
        // refreshed from the config.
        RealmAlbum existing = getRealmAlbum(realm, album.getId());
        if (existing != null) {
            return existing;
        }
        return executeInTransaction(realm, it -> {
            // The object is created without a primary key, so id uniqueness depends only on the
            // lookup above.
            RealmAlbum created = realm.createObject(RealmAlbum.class);
            created.setId(album.getId());
            created.setThumbnail(album.getThumbnail());
            created.setTitle(album.getTitle());
            return created;
        });
    }

    public static final RealmSong createSong(Realm realm, Song song) {
        return executeInTransaction(realm, it -> {
            // The song id is passed as the primary key, so a duplicate id makes Realm throw.
            // executeInTransaction then cancels the transaction and rethrows.
            RealmSong created = it.createObject(RealmSong.class, song.getId());
            created.setTitle(song.getTitle());
            created.setSubtitle(song.getSubtitle());
            created.setThumbnailUrl(song.getThumbnail());
            return created;
        });
    }

    public static final RealmSong getSongById(Realm realm, String id) {
        RealmQuery<RealmSong> query = realm.where(RealmSong.class);
        query.equalTo("id", id);
        return query.findFirst();
    }

    // Runs the action in the current transaction, or in a new one that is committed afterwards, or
    // cancelled when the action throws.
    public static final <T> T executeInTransaction(Realm realm, Function1<? super Realm, ? extends T> action) {
        if (realm.isInTransaction()) {
            // In a nested call there is no commit or cancel here. An exception goes up to the
            // outer caller, which owns the transaction.
            return action.invoke(realm);
        }
        realm.beginTransaction();
        T result;
        try {
            result = action.invoke(realm);
        } catch (Throwable e) {
            realm.cancelTransaction();
            throw e;
        }
        // The commit is reached only when the action returns normally, so a failed action leaves
        // no partial writes.
        realm.commitTransaction();
        return result;
    }
}

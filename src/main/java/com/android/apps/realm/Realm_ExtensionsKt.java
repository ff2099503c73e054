package com.android.apps.realm;

import com.android.apps.content.song.Song;
import com.android.apps.realm.model.RealmAlbum;
import com.android.apps.realm.model.RealmPlaybackState;
import com.android.apps.realm.model.RealmQueue;
import com.android.apps.realm.model.RealmSong;
import com.android.apps.repository.config.Config;

import io.realm.C;
import io.realm.P;
import io.realm.RealmQuery;

import java.util.List;

import kotlin.w;

public final class Realm_ExtensionsKt {

    // The queue is created by RealmUtils.initialize, so it must exist here.
    public static final RealmQueue getPlayQueue(C realm) {
        // Throws instead of returning null, so callers never need a null check.
        RealmQueue queue = realm.c(RealmQueue.class).b();
        if (queue == null) {
            throw new NullPointerException();
        }
        return queue;
    }

    // The playback state is created by RealmUtils.initialize, so it must exist here.
    public static final RealmPlaybackState getPlaybackState(C realm) {
        RealmPlaybackState state = realm.c(RealmPlaybackState.class).b();
        if (state == null) {
            throw new NullPointerException();
        }
        return state;
    }

    public static final void initRealmAlbums(C realm, List<Config.Album> albums) {
        // All albums are written in one transaction; each createRealmAlbum call joins it rather
        // than committing per album.
        executeInTransaction(realm, it -> {
            for (Config.Album album : albums) {
                createRealmAlbum(realm, album);
            }
            return w.a;
        });
    }

    public static final P<RealmAlbum> getAllAlbums(C realm) {
        return realm.c(RealmAlbum.class).a();
    }

    public static final P<RealmAlbum> getFavoriteAlbums(C realm) {
        RealmQuery<RealmAlbum> query = realm.c(RealmAlbum.class);
        // Only albums whose isFavorite field is true are matched.
        query.a("isFavorite", Boolean.valueOf(true));
        return query.a();
    }

    public static final RealmAlbum getRealmAlbum(C realm, String albumId) {
        RealmQuery<RealmAlbum> query = realm.c(RealmAlbum.class);
        query.a("id", albumId);
        return query.b();
    }

    /**
     * Returns the stored album with the same id when one exists, so repeated calls never create
     * duplicates.
     */
    public static final RealmAlbum createRealmAlbum(C realm, Config.Album album) {
        RealmAlbum existing = getRealmAlbum(realm, album.getId());
        if (existing != null) {
            return existing;
        }
        return executeInTransaction(realm, it -> {
            RealmAlbum created = realm.a(RealmAlbum.class);
            created.setId(album.getId());
            created.setThumbnail(album.getThumbnail());
            created.setTitle(album.getTitle());
            return created;
        });
    }

    public static final RealmSong createSong(C realm, Song song) {
        return executeInTransaction(realm, it -> {
            // Unlike createRealmAlbum, this does not look for an existing song first, so a
            // repeated id is not handled here.
            RealmSong created = (RealmSong) it.a(RealmSong.class, song.getId());
            created.setTitle(song.getTitle());
            created.setSubtitle(song.getSubtitle());
            created.setThumbnailUrl(song.getThumbnail());
            return created;
        });
    }

    public static final RealmSong getSongById(C realm, String id) {
        RealmQuery<RealmSong> query = realm.c(RealmSong.class);
        query.a("id", id);
        return query.b();
    }

    // Runs the action in the current transaction, or in a new one that is committed afterwards.
    public static final <T> T executeInTransaction(C realm, kotlin.e.a.l<? super C, ? extends T> action) {
        if (realm.r()) {
            return action.invoke(realm);
        }
        realm.beginTransaction();
        T result = action.invoke(realm);
        realm.m();
        return result;
    }
}

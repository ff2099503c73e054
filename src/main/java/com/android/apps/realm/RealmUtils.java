package com.android.apps.realm;

import android.content.Context;

import com.android.apps.realm.model.RealmPlaybackState;
import com.android.apps.realm.model.RealmQueue;

import io.realm.C;
import io.realm.G;

/**
 * Holds the one-time database setup; the single INSTANCE is the only way in, since the constructor
 * is private.
 */
public final class RealmUtils {

    private static final long schemaVersion = 3L;
    public static final RealmUtils INSTANCE = new RealmUtils();

    private RealmUtils() {}

    public final void initialize(Context context) {
        C.a(context);
        G.a_2 builder = new G.a_2();
        builder.a(schemaVersion);
        builder.c();
        builder.b();
        C.b(builder.a());
        // The seeding runs in its own transaction, so the singleton rows exist before any caller
        // asks for them.
        try (C realm = C.t()) {
            realm.beginTransaction();
            initializeData(realm);
            realm.m();
        }
    }

    // Makes sure the single playback state and queue objects exist.
    private final void initializeData(C realm) {
        // Each object is only created when missing, so running initialize again adds no
        // duplicates.
        if (realm.c(RealmPlaybackState.class).b() == null) {
            realm.a(RealmPlaybackState.class);
        }
        if (realm.c(RealmQueue.class).b() == null) {
            realm.a(RealmQueue.class);
        }
    }
}

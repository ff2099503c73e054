/*
 * Sets up the app's default Realm configuration and makes sure the single playback state and queue
 * objects exist, which the lookup helpers elsewhere expect. Call initialize before any code opens
 * the default instance.
 */
package com.android.apps.realm;

import android.content.Context;

import com.android.apps.realm.model.RealmPlaybackState;
import com.android.apps.realm.model.RealmQueue;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public final class RealmUtils {

    /**
     * If this is raised without a migration, existing data is wiped on the next launch because of
     * deleteRealmIfMigrationNeeded.
     */
    private static final long schemaVersion = 3L;
    public static final RealmUtils INSTANCE = new RealmUtils();

    private RealmUtils() {}

    public final void initialize(Context context) {
        Realm.init(context);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.schemaVersion(schemaVersion);
        // A schema mismatch deletes stored data instead of migrating it. initializeData then
        // recreates the playback state and queue, but they start out empty.
        builder.deleteRealmIfMigrationNeeded();
        builder.compactOnLaunch();
        Realm.setDefaultConfiguration(builder.build());
        // Seeding runs in one transaction. Calling initialize again adds nothing, because each
        // object is created only when none exists.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            initializeData(realm);
            realm.commitTransaction();
        }
    }

    // Makes sure the single playback state and queue objects exist.
    private final void initializeData(Realm realm) {
        if (realm.where(RealmPlaybackState.class).findFirst() == null) {
            realm.createObject(RealmPlaybackState.class);
        }
        if (realm.where(RealmQueue.class).findFirst() == null) {
            realm.createObject(RealmQueue.class);
        }
    }
}

// Stand-in for Realm's io.realm.Realm: the served Realm needs Android native libraries that don't load
// on the JVM, so this keeps every object in one in-memory store per process. Commits compute what
// changed and call the change listeners afterwards, on the committing thread; a cancel puts the objects back.
package io.realm;

import android.content.Context;

import java.io.Closeable;

public class Realm implements Closeable {
    private static RealmConfiguration defaultConfiguration;
    final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /** Each start begins from an empty store. */
    public static synchronized void init(Context context) {
        RealmStore.reset();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
        RealmStore.reset();
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and set a default configuration first.");
        }
        return new Realm(RealmStore.current());
    }

    public void beginTransaction() {
        store.begin();
    }

    public void commitTransaction() {
        store.commit();
    }

    public void cancelTransaction() {
        store.cancel();
    }

    public boolean isInTransaction() {
        return store.inTransaction();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        return store.create(this, clazz, null);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        return store.create(this, clazz, primaryKeyValue);
    }

    @Override
    public void close() {
    }
}

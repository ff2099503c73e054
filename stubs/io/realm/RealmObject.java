// Part of the Realm stand-in (see Realm.java): the base of the stored models.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public abstract class RealmObject {
    transient Realm realm;

    public Realm getRealm() {
        return realm;
    }

    /**
     * Calls on an unmanaged object fail with a NullPointerException here, where Realm throws
     * IllegalArgumentException.
     */
    public final <E extends RealmObject> void addChangeListener(RealmObjectChangeListener<E> listener) {
        RealmStore store = realm.store;
        synchronized (store) {
            List<RealmObjectChangeListener<?>> listeners = store.objectListeners.computeIfAbsent(this, o -> new ArrayList<>());
            if (!listeners.contains(listener)) listeners.add(listener);
        }
    }

    public final void removeChangeListener(RealmObjectChangeListener<?> listener) {
        RealmStore store = realm.store;
        synchronized (store) {
            if (store.objectListeners.containsKey(this)) store.objectListeners.get(this).remove(listener);
        }
    }
}

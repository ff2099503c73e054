// Part of the Realm stand-in (see Realm.java): the list field of a model, with move and listeners.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {

    public void move(int oldPos, int newPos) {
        add(newPos, remove(oldPos));
    }

    /**
     * Registers even for an unmanaged list or a null listener, where Realm throws instead.
     */
    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmList<E>> listener) {
        RealmStore store = RealmStore.current();
        synchronized (store) {
            List<OrderedRealmCollectionChangeListener<?>> listeners = store.collectionListeners.computeIfAbsent(this, c -> new ArrayList<>());
            if (!listeners.contains(listener)) listeners.add(listener);
        }
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmList<E>> listener) {
        RealmStore store = RealmStore.current();
        synchronized (store) {
            if (store.collectionListeners.containsKey(this)) store.collectionListeners.get(this).remove(listener);
        }
    }

}

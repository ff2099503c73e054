// Part of the Realm stand-in (see Realm.java): query results that follow the store after each commit.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmStore store;
    private final RealmQuery<E> query;

    RealmResults(RealmStore store, RealmQuery<E> query) {
        this.store = store;
        this.query = query;
    }

    @Override
    public E get(int index) {
        return query.run().get(index);
    }

    @Override
    public int size() {
        return query.run().size();
    }

    /**
     * Unlike Realm, a null listener is accepted, and listeners run synchronously inside commit
     * rather than later on the Looper.
     */
    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        synchronized (store) {
            List<OrderedRealmCollectionChangeListener<?>> listeners = store.collectionListeners.computeIfAbsent(this, c -> new ArrayList<>());
            if (!listeners.contains(listener)) listeners.add(listener);
        }
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        synchronized (store) {
            if (store.collectionListeners.containsKey(this)) store.collectionListeners.get(this).remove(listener);
        }
    }
}

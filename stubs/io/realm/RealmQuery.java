// Part of the Realm stand-in (see Realm.java): field-equality queries over the store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final RealmStore store;
    private final Class<E> clazz;
    private final Map<String, Object> equalities = new LinkedHashMap<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        equalities.put(fieldName, value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        equalities.put(fieldName, value);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, this);
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> found = new ArrayList<>();
        for (RealmObject object : store.all(clazz)) {
            if (matches(object)) found.add((E) object);
        }
        return found;
    }

    private boolean matches(RealmObject object) {
        for (Map.Entry<String, Object> entry : equalities.entrySet()) {
            // An unknown field name reads as null and so matches a null value, where Realm throws
            // IllegalArgumentException.
            if (!Objects.equals(RealmStore.fields(object).get(entry.getKey()), entry.getValue())) return false;
        }
        return true;
    }
}

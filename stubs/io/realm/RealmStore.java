// Part of the Realm stand-in (see Realm.java): the objects, the open transaction and the listeners.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class RealmStore {
    private static RealmStore current = new RealmStore();

    private final Map<Class<?>, List<RealmObject>> objects = new LinkedHashMap<>();
    final Map<RealmObject, List<RealmObjectChangeListener<?>>> objectListeners = new IdentityHashMap<>();
    final Map<List<?>, List<OrderedRealmCollectionChangeListener<?>>> collectionListeners = new IdentityHashMap<>();
    private boolean writing;
    private Map<RealmObject, Map<String, Object>> before;
    private Map<List<?>, List<?>> collectionsBefore;

    static synchronized RealmStore current() {
        return current;
    }

    static synchronized void reset() {
        current = new RealmStore();
    }

    synchronized List<RealmObject> all(Class<?> clazz) {
        return new ArrayList<>(objects.getOrDefault(clazz, new ArrayList<>()));
    }

    synchronized boolean inTransaction() {
        return writing;
    }

    synchronized void begin() {
        if (writing) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        writing = true;
        before = new IdentityHashMap<>();
        for (List<RealmObject> list : objects.values()) {
            for (RealmObject object : list) {
                before.put(object, fields(object));
            }
        }
        collectionsBefore = new IdentityHashMap<>();
        for (List<?> collection : collectionListeners.keySet()) {
            collectionsBefore.put(collection, new ArrayList<>(collection));
        }
    }

    <E extends RealmObject> E create(Realm realm, Class<E> clazz, Object primaryKey) {
        if (!inTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            object.realm = realm;
            // With a null key the object is created with its primary key field unset, even when
            // the class has one, where Realm's createObject(Class) throws for such classes.
            if (primaryKey != null) {
                Field key = primaryKeyField(clazz);
                for (RealmObject other : all(clazz)) {
                    if (Objects.equals(key.get(other), primaryKey)) {
                        // Realm reports a duplicate key with RealmPrimaryKeyConstraintException,
                        // not IllegalArgumentException as here.
                        throw new IllegalArgumentException("Primary key value already exists: " + primaryKey);
                    }
                }
                key.set(object, primaryKey);
            }
            synchronized (this) {
                objects.computeIfAbsent(clazz, c -> new ArrayList<>()).add(object);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    void commit() {
        Map<RealmObject, Map<String, Object>> old;
        Map<List<?>, List<?>> oldCollections;
        synchronized (this) {
            if (!writing) {
                throw new IllegalStateException("Not in a write transaction");
            }
            writing = false;
            old = before;
            oldCollections = collectionsBefore;
        }
        Map<RealmObject, List<String>> changed = new IdentityHashMap<>();
        for (List<RealmObject> list : objects.values()) {
            for (RealmObject object : list) {
                Map<String, Object> was = old.get(object);
                if (was == null) continue;
                List<String> fields = new ArrayList<>();
                for (Map.Entry<String, Object> entry : fields(object).entrySet()) {
                    if (!Objects.equals(was.get(entry.getKey()), entry.getValue())) fields.add(entry.getKey());
                }
                if (!fields.isEmpty()) changed.put(object, fields);
            }
        }
        // Listeners run synchronously on the committing thread before commit returns, while Realm
        // delivers notifications later through each listening thread's Looper.
        for (Map.Entry<List<?>, List<OrderedRealmCollectionChangeListener<?>>> entry : new ArrayList<>(collectionListeners.entrySet())) {
            List<?> was = oldCollections.get(entry.getKey());
            if (was == null) continue;
            OrderedCollectionChangeSet changeSet = OrderedCollectionChangeSet.between(was, new ArrayList<>(entry.getKey()), changed.keySet());
            if (changeSet.isEmpty()) continue;
            for (OrderedRealmCollectionChangeListener listener : new ArrayList<>(entry.getValue())) {
                listener.onChange(entry.getKey(), changeSet);
            }
        }
        for (Map.Entry<RealmObject, List<RealmObjectChangeListener<?>>> entry : new ArrayList<>(objectListeners.entrySet())) {
            List<String> fields = changed.get(entry.getKey());
            if (fields == null) continue;
            ObjectChangeSet changeSet = new ObjectChangeSet(new LinkedHashSet<>(fields));
            for (RealmObjectChangeListener listener : new ArrayList<>(entry.getValue())) {
                listener.onChange(entry.getKey(), changeSet);
            }
        }
    }

    /** Puts every object back as it was when the transaction began and drops the ones it created. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    synchronized void cancel() {
        if (!writing) {
            throw new IllegalStateException("Not in a write transaction");
        }
        writing = false;
        for (List<RealmObject> list : objects.values()) {
            list.removeIf(object -> !before.containsKey(object));
        }
        for (Map.Entry<RealmObject, Map<String, Object>> entry : before.entrySet()) {
            for (Class<?> c = entry.getKey().getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) continue;
                    field.setAccessible(true);
                    Object was = entry.getValue().get(field.getName());
                    try {
                        if (was instanceof List) {
                            List list = (List) field.get(entry.getKey());
                            list.clear();
                            list.addAll((List) was);
                        } else {
                            field.set(entry.getKey(), was);
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key");
    }

    static Map<String, Object> fields(RealmObject object) {
        Map<String, Object> values = new HashMap<>();
        for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                try {
                    Object value = field.get(object);
                    values.put(field.getName(), value instanceof List ? new ArrayList<>((List<?>) value) : value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return values;
    }
}

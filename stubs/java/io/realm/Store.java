// Stand-in for Realm (see Realm.java): the in-memory tables of one configuration, shared by every
// Realm instance opened on it, with the change listeners that each commit calls.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Kept objects are plain instances whose fields copyIn fills by reflection and the results read
 * back directly, so unlike Realm's managed objects, setting a kept object's field outside a
 * transaction is not refused and no listener hears of it.
 */
final class Store {
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    // Objects of each class in insertion order, keyed by primary key (or by the object itself).
    private Map<Class<?>, LinkedHashMap<Object, RealmModel>> tables = new HashMap<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    long version;
    // The thread inside executeTransaction; writes from anywhere else are refused.
    Thread writer;

    void checkWrite() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    static synchronized Store get(String name) {
        Store store = STORES.get(name);
        if (store == null) {
            store = new Store();
            STORES.put(name, store);
        }
        return store;
    }

    List<RealmModel> all(Class<?> clazz) {
        LinkedHashMap<Object, RealmModel> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>(table.values());
    }

    /**
     * A rollback puts back which objects each table holds but not field values changed on kept
     * objects, which Realm rolls back as well.
     */
    Map<Class<?>, LinkedHashMap<Object, RealmModel>> snapshot() {
        Map<Class<?>, LinkedHashMap<Object, RealmModel>> copy = new HashMap<>();
        for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmModel>> e : tables.entrySet()) {
            copy.put(e.getKey(), new LinkedHashMap<>(e.getValue()));
        }
        return copy;
    }

    void restore(Map<Class<?>, LinkedHashMap<Object, RealmModel>> snapshot) {
        tables = snapshot;
    }

    void clear(Class<?> clazz) {
        if (clazz == null) tables.clear(); else tables.remove(clazz);
    }

    // Objects are matched by identity: models may define equals over a few fields.
    boolean remove(RealmModel object) {
        LinkedHashMap<Object, RealmModel> table = tables.get(object.getClass());
        return table != null && table.entrySet().removeIf(e -> e.getValue() == object);
    }

    boolean contains(RealmModel object) {
        LinkedHashMap<Object, RealmModel> table = tables.get(object.getClass());
        if (table != null) {
            for (RealmModel kept : table.values()) if (kept == object) return true;
        }
        return false;
    }

    /** Copies an unmanaged object (and the objects it links) into the store, returning the kept copy. */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E copyIn(E object, boolean update, boolean needKey, Map<Object, Object> done) {
        if (object == null) return null;
        if (done.containsKey(object)) return (E) done.get(object);
        if (object instanceof RealmObject && ((RealmObject) object).store == this && contains(object)) return object;
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        if (key == null && needKey) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        LinkedHashMap<Object, RealmModel> table = tables.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
        Object id = key == null ? new Object() : read(key, object);
        RealmModel kept = table.get(id);
        if (kept != null && !update) {
            throw new IllegalArgumentException("Primary key value already exists: " + id);
        }
        if (kept == null) {
            kept = (RealmModel) newInstance(clazz);
            table.put(id, kept);
        }
        done.put(object, kept);
        for (Field field : fields(clazz)) {
            write(field, kept, copyValue(read(field, object), this, update, done));
        }
        if (kept instanceof RealmObject) ((RealmObject) kept).store = this;
        return (E) kept;
    }

    /** An unmanaged deep copy of a kept object. */
    @SuppressWarnings("unchecked")
    static <E> E copyOut(E object, Map<Object, Object> done) {
        if (done.containsKey(object)) return (E) done.get(object);
        Object copy = newInstance(object.getClass());
        done.put(object, copy);
        for (Field field : fields(object.getClass())) {
            write(field, copy, copyValue(read(field, object), null, false, done));
        }
        return (E) copy;
    }

    // Linked objects and lists are copied with their owner: into the store, or out of it (into == null).
    private static Object copyValue(Object value, Store into, boolean update, Map<Object, Object> done) {
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) list.add(copyValue(element, into, update, done));
            return list;
        }
        if (value instanceof RealmModel) {
            return into != null ? into.copyIn((RealmModel) value, update, false, done) : copyOut(value, done);
        }
        return value;
    }

    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> list = FIELDS.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) continue;
                    field.setAccessible(true);
                    list.add(field);
                }
            }
            FIELDS.put(clazz, list);
        }
        return list;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A model needs a constructor without arguments: " + clazz, e);
        }
    }

    <T> void addListener(T owner, RealmChangeListener<T> listener) {
        // With no looper the listener is called directly on the committing thread, whereas Realm
        // refuses to add a listener on a thread without a Looper.
        Looper looper = Looper.myLooper();
        listeners.add(new Listener(owner, listener, looper == null ? null : new Handler(looper)));
    }

    void removeListener(Object owner, RealmChangeListener<?> listener) {
        for (Listener l : listeners) {
            if (l.owner == owner && l.listener == listener) listeners.remove(l);
        }
    }

    /** After each commit every listener is called, on the thread that registered it. */
    void notifyListeners() {
        for (Listener l : listeners) {
            if (l.handler == null) l.call(); else l.handler.post(l::call);
        }
    }

    private final class Listener {
        final Object owner;
        final RealmChangeListener<Object> listener;
        final Handler handler;

        @SuppressWarnings("unchecked")
        Listener(Object owner, RealmChangeListener<?> listener, Handler handler) {
            this.owner = owner;
            this.listener = (RealmChangeListener<Object>) listener;
            this.handler = handler;
        }

        void call() {
            if (listeners.contains(this)) listener.onChange(owner);
        }
    }

    static Map<Object, Object> identity() {
        return new IdentityHashMap<>();
    }
}

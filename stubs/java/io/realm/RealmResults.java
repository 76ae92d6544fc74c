// Stand-in for Realm (see Realm.java): live results of a query. They are evaluated again when the
// store committed since the last read (and on every read inside a transaction); iterators walk a
// snapshot, so deleting while iterating is safe.
package io.realm;

import android.os.Handler;
import android.os.Looper;
import io.reactivex.Observable;
import io.realm.rx.CollectionChange;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private final Predicate<Object> predicate;
    private final List<String> distinct;
    private final String[] sortFields;
    private final Sort[] sortOrders;
    private List<E> rows;
    private long version = -1;
    // Made by findAllAsync: observers hear the first answer on a later turn of their looper.
    boolean async;

    RealmResults(RealmQuery<E> query, String[] sortFields, Sort[] sortOrders) {
        this(query, query.predicate(), query.distinctFields(), sortFields, sortOrders);
    }

    private RealmResults(RealmQuery<E> query, Predicate<Object> predicate, List<String> distinct, String[] sortFields, Sort[] sortOrders) {
        if (sortFields.length != sortOrders.length) throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        this.realm = query.realm;
        this.query = query;
        this.predicate = predicate;
        this.distinct = distinct;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
    }

    @SuppressWarnings("unchecked")
    private List<E> rows() {
        realm.checkOpen();
        Store store = realm.store;
        synchronized (store) {
            // Inside a transaction objects may change in place, so the query runs on every read.
            if (rows == null || version != store.version || store.writer != null) {
                List<E> found = new ArrayList<>();
                Set<List<Object>> seen = new HashSet<>();
                for (RealmModel object : store.all(query.clazz)) {
                    if (!predicate.test(object)) continue;
                    List<Object> key = new ArrayList<>();
                    for (String name : distinct) key.add(Store.read(Store.field(query.clazz, name), object));
                    if (distinct.isEmpty() || seen.add(key)) found.add((E) object);
                }
                found.sort(comparator());
                rows = found;
                version = store.version;
            }
            return rows;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Comparator<E> comparator() {
        Comparator<E> comparator = (a, b) -> 0;
        for (int i = 0; i < sortFields.length; i++) {
            Field field = Store.field(query.clazz, sortFields[i]);
            // Nulls come first in ascending order.
            Comparator<E> byField = (a, b) -> {
                Comparable x = (Comparable) Store.read(field, a);
                Comparable y = (Comparable) Store.read(field, b);
                if (x == null || y == null) return x == y ? 0 : x == null ? -1 : 1;
                return x.compareTo(y);
            };
            comparator = comparator.thenComparing(sortOrders[i] == Sort.DESCENDING ? byField.reversed() : byField);
        }
        return comparator;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public boolean isLoaded() {
        return true;
    }

    @Override
    public boolean isValid() {
        return !realm.isClosed();
    }

    public Realm getRealm() {
        return realm;
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return new RealmResults<>(query, predicate, distinct, fieldNames, sortOrders);
    }

    public boolean deleteAllFromRealm() {
        realm.store.checkWrite();
        List<E> all = new ArrayList<>(rows());
        for (E object : all) realm.store.remove(object);
        return !all.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.store.addListener(this, listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.store.removeListener(this, listener);
    }

    /**
     * Emits these results at once (those of an asynchronous query on the next turn of the looper,
     * as Realm answers them, unless a commit's notification comes first) and again after each
     * commit, until disposed.
     */
    public Observable<CollectionChange<RealmResults<E>>> asChangesetObservable() {
        return Observable.create(emitter -> {
            RealmChangeListener<RealmResults<E>> listener = results -> {
                if (!emitter.isDisposed()) emitter.onNext(new CollectionChange<>(results));
            };
            addChangeListener(listener);
            emitter.setCancellable(() -> removeChangeListener(listener));
            Looper looper = Looper.myLooper();
            if (!async || looper == null) {
                emitter.onNext(new CollectionChange<>(this));
                return;
            }
            long subscribed = realm.store.version;
            new Handler(looper).post(() -> {
                if (!emitter.isDisposed() && realm.store.version == subscribed) emitter.onNext(new CollectionChange<>(this));
            });
        });
    }
}

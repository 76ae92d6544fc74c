// Stand-in for Realm (see Realm.java). Conditions are joined with AND, which binds tighter than
// or(); beginGroup()/endGroup() bracket a sub-expression, as in Realm.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions become Java predicates over fields read by reflection and run against the shared
 * store on each read of the results, where Realm passes them to its native query engine.
 */
public class RealmQuery<E extends RealmModel> {
    final Realm realm;
    final Class<E> clazz;
    // Each group is a list of clauses joined by OR; each clause is a list of conditions joined by AND.
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private final List<String> distinct = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(newGroup());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private RealmQuery<E> field(String name, Predicate<Object> test) {
        Field field = Store.field(clazz, name);
        return add(object -> test.test(Store.read(field, object)));
    }

    private static Predicate<Object> matches(List<List<Predicate<Object>>> group) {
        List<List<Predicate<Object>>> clauses = new ArrayList<>();
        for (List<Predicate<Object>> clause : group) if (!clause.isEmpty()) clauses.add(clause);
        return object -> {
            if (clauses.isEmpty()) return true;
            for (List<Predicate<Object>> clause : clauses) {
                if (clause.stream().allMatch(c -> c.test(object))) return true;
            }
            return false;
        };
    }

    private static boolean same(Object value, Object wanted) {
        if (value instanceof Number && wanted instanceof Number) {
            return ((Number) value).doubleValue() == ((Number) wanted).doubleValue();
        }
        return Objects.equals(value, wanted);
    }

    private static String text(Object value, Case casing) {
        return value == null ? null : casing == Case.INSENSITIVE ? value.toString().toLowerCase(Locale.ROOT) : value.toString();
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return equalTo(field, value, Case.SENSITIVE);
    }

    /**
     * Any field type passes, its value compared as text, and INSENSITIVE lowercases every Unicode
     * letter; Realm refuses a String condition on a non-string field and folds case only for
     * Latin-1 characters.
     */
    public RealmQuery<E> equalTo(String field, String value, Case casing) {
        return field(field, v -> Objects.equals(text(v, casing), text(value, casing)));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return field(field, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return field(field, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return field(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String field, String value) {
        return field(field, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> in(String field, String[] values) {
        List<String> list = Arrays.asList(values);
        return field(field, list::contains);
    }

    public RealmQuery<E> in(String field, Long[] values) {
        List<Long> list = Arrays.asList(values);
        return field(field, v -> v instanceof Number && list.contains(((Number) v).longValue()));
    }

    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        return field(field, v -> v != null && text(v, casing).contains(text(value, casing)));
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, int value) {
        // A non-numeric field fails with ClassCastException only when the results are read, where
        // Realm rejects the field type when the condition is added.
        return field(field, v -> v != null && ((Number) v).doubleValue() <= value);
    }

    public RealmQuery<E> or() {
        List<List<Predicate<Object>>> group = groups.peek();
        if (!group.get(group.size() - 1).isEmpty()) group.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) throw new IllegalStateException("endGroup() without beginGroup()");
        return add(matches(groups.pop()));
    }

    public RealmQuery<E> distinct(String field) {
        Store.field(clazz, field);
        distinct.add(field);
        return this;
    }

    Predicate<Object> predicate() {
        if (groups.size() != 1) throw new IllegalStateException("beginGroup() without endGroup()");
        return matches(groups.peek());
    }

    List<String> distinctFields() {
        return new ArrayList<>(distinct);
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(this, new String[0], new Sort[0]);
    }

    /**
     * The store answers at once, so the results are loaded when they are returned; as in Realm, an
     * observer of them hears the answer on a later turn of its looper (RealmResults.asChangesetObservable).
     */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = findAll();
        results.async = true;
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return findAll().size();
    }
}

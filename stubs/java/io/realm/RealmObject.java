// Stand-in for Realm (see Realm.java): the base of the app's models. An object is managed once the
// store keeps it; copies the app makes with copyFromRealm or new are not.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient Store store;

    /** An unmanaged object is valid; a managed one while the store keeps it. */
    public final boolean isValid() {
        return store == null || store.contains(this);
    }
}

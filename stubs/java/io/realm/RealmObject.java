// Stand-in for Realm (see Realm.java): the base of the app's models. An object is managed once the
// store keeps it; copies the app makes with copyFromRealm or new are not.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient Store store;
}

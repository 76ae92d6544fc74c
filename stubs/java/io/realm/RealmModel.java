// Stand-in for Realm (see Realm.java): the type of every object the store keeps.
package io.realm;

public interface RealmModel {
}

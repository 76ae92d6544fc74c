// Stand-in for Realm (see Realm.java): a transaction running on the store's background thread.
package io.realm;

public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}

// Stand-in for Realm (see Realm.java): what RealmResults and RealmList share.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
    boolean isValid();
}

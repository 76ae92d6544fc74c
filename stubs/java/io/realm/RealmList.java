// Stand-in for Realm (see Realm.java): a list field of a model; the store copies it with its owner.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    @Override
    public boolean isValid() {
        return true;
    }
}

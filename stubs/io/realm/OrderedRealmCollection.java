// Part of the Realm stand-in (see Realm.java).
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}

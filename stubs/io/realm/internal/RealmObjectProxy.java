// Part of the Realm stand-in (see io/realm/Realm.java): the stand-in makes no proxies, so no class
// implements this.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}

// Part of the Realm stand-in (see Realm.java): the accessor interface Realm's annotation processor
// writes for RealmSong.
package io.realm;

import java.util.Date;

public interface com_android_apps_realm_model_RealmSongRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$title();
    void realmSet$title(String value);
    String realmGet$subtitle();
    void realmSet$subtitle(String value);
    String realmGet$thumbnailUrl();
    void realmSet$thumbnailUrl(String value);
    Date realmGet$latestListen();
    void realmSet$latestListen(Date value);
    String realmGet$url();
    void realmSet$url(String value);
}
